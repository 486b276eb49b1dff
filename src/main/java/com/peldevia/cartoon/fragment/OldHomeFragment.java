/*
 * Home screen with two fixed tabs, recommendations and categories, each shown as a child fragment
 * in a ViewPager that is linked to a TabLayout.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;

public class OldHomeFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        commonFragmentPagerAdapter.addTab(new A2_RecommandListFragment(), "推荐");
        commonFragmentPagerAdapter.addTab(new A4_CartoonTypeFragment(), "分类");
        viewPager.setAdapter(commonFragmentPagerAdapter);
        // A limit of 2 covers both pages, so neither tab fragment is torn down when switching
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // The tabs are built from the pager's pages; MODE_FIXED spreads the two tabs across the
        // full width.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void setEvent(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
