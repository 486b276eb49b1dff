/*
 * Shows a ranking screen: four ChildRankingFragment pages, created with ids "1" to "4", sit in a
 * ViewPager linked to a SlidingTabLayout, one titled tab each. The same fragments are kept in
 * mFragments in tab order, so a tap on the tab that is already selected scrolls that page back to
 * the top. A search icon opens the search screen.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名
 */
public class A3_RankingFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Held in the same order as the tabs, so a tab position indexes straight into this list.
     */
    private List<ChildRankingFragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.a3_fragment_raking;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount = true;
        setBelowStatusBarMargin();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        mFragments = new ArrayList<>();
        ChildRankingFragment childRankingFragment = ChildRankingFragment.getInstance("1");
        mFragments.add(childRankingFragment);
        commonFragmentPagerAdapter.addTab(childRankingFragment, "人气榜");
        childRankingFragment = ChildRankingFragment.getInstance("2");
        mFragments.add(childRankingFragment);
        commonFragmentPagerAdapter.addTab(childRankingFragment, "新番榜");
        childRankingFragment = ChildRankingFragment.getInstance("3");
        mFragments.add(childRankingFragment);
        commonFragmentPagerAdapter.addTab(childRankingFragment, "周排名");
        childRankingFragment = ChildRankingFragment.getInstance("4");
        mFragments.add(childRankingFragment);
        commonFragmentPagerAdapter.addTab(childRankingFragment, "月排名");
        mViewPager.setAdapter(commonFragmentPagerAdapter);
        // The limit of 5 is more than the 4 pages, so every page stays alive after it is created
        // and keeps its scroll position across tab switches.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setEvent(View view) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Guards the position against the list size and against a null entry before
                // scrolling.
                if (mFragments != null && mFragments.size() > position && mFragments.get(position) != null) {
                    mFragments.get(position).scrollToTop();
                }
            }
        });
    }

    @OnClick({R.id.searchImageView})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.searchImageView:
                SearchCartoonAcitivity.launch(mActivity);
                break;
        }
    }

}
