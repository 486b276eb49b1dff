/*
 * Coupon screen. launch stores the tab index under "position", and init builds a one-tab pager for
 * VIP coupons with a SlidingTabLayout, then selects that index.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.fragment.TicketVipFragment;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * 我的优惠券，打开时停在 extra "position" 指定的分页
 */
public class MyTicketActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static void launch(BaseActivity activity, int tabPosition) {
        Bundle bundle = new Bundle();
        // The key must match the getIntExtra in init; a start without it opens tab 0.
        bundle.putInt("position", tabPosition);
        NormalUtil.goActivity(activity, MyTicketActivity.class, bundle);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("我的优惠券");
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addTab(new TicketVipFragment(), "VIP券");
        mViewPager.setAdapter(adapter);
        // The tab layout is attached after the adapter is set, which setViewPager needs. Selecting
        // the tab comes last so the tabs already exist.
        mTabLayout.setViewPager(mViewPager);
        // 超出范围的位置落在最后一页
        mTabLayout.setCurrentTab(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
