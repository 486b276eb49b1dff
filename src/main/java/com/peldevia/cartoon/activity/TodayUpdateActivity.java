/*
 * Builds a seven-tab pager of daily update lists, one tab per day from six days ago up to today.
 * Each tab is backed by a ChildEverydayUpdateFragment created for that date.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.MyCalendarData;
import com.peldevia.cartoon.databinding.ActivityTodayUpdateBinding;
import com.peldevia.cartoon.fragment.ChildEverydayUpdateFragment;

import java.util.Calendar;

/**
 * 每日更新
 */
public class TodayUpdateActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Number of days shown, today included. It also sets the loop bounds and the offscreen page
     * limit.
     */
    public static final int TOTAL_SIZE = 7;
    private ActivityTodayUpdateBinding mBinding;

    @Override
    public void init(Bundle savedInstanceState) {
        mViewDataBinding = mBinding = ActivityTodayUpdateBinding.bind(mInflateView);
        initToolBar("今日更新");

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // Counts down, so tabs run oldest first: i = 6 is six days ago and gets its weekday name,
        // i = 1 gets the yesterday label, and i = 0, the last tab, gets the today label. Each
        // fragment receives its date as a yyyy-MM-dd string.
        for (int i = TOTAL_SIZE - 1; i >= 0; i--) {
            // Takes a fresh Calendar on each pass, so the subtraction of i days never accumulates
            // across iterations.
            MyCalendarData calendarData = (new MyCalendarData(Calendar.getInstance())).add(Calendar.DAY_OF_YEAR, -i);
            String date = null;
            if (i == 0) {
                date = "今天";
            } else if (i == 1) {
                date = "昨天";
            } else {
                date = calendarData.getWeekString();
            }
            adapter.addTab(ChildEverydayUpdateFragment.getInstance(calendarData.toString_yyyy_MM_dd()), date);
        }
        mViewPager.setAdapter(adapter);
        // Keeps up to TOTAL_SIZE - 2 = 5 pages on each side of the current one alive, instead of
        // recreating them on swipes.
        mViewPager.setOffscreenPageLimit(TOTAL_SIZE - 2);

        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(TOTAL_SIZE);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_today_update;
    }

}
