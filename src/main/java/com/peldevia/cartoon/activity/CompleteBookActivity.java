/*
 * Shows finished titles in four tabs, each a ChildCompleteBooksFragment built with its sort number
 * 1 to 4, paged by a ViewPager that the SlidingTabLayout follows.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.fragment.ChildCompleteBooksFragment;

/**
 * 完结作品，分页的排序与排行榜相同：1 人气，2 新番，3 本周阅读，4 本月阅读
 */
public class CompleteBookActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_complete_book;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("完结作品");
        // Tab order must match the sort numbers passed in: tab index i shows sort i + 1.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addTab(ChildCompleteBooksFragment.getInstance(1), "人气榜");
        adapter.addTab(ChildCompleteBooksFragment.getInstance(2), "新番榜");
        adapter.addTab(ChildCompleteBooksFragment.getInstance(3), "周排名");
        adapter.addTab(ChildCompleteBooksFragment.getInstance(4), "月排名");
        mViewPager.setAdapter(adapter);
        // 四页都保留，来回切换不重新加载
        mViewPager.setOffscreenPageLimit(3);
        // setViewPager reads the tab titles from the pager's adapter, so the adapter has to be set
        // first; keep this order.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
