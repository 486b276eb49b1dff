/*
 * Ties the bookcase tabs to one edit state. Every button acts on the page now shown, and after
 * each toggle the label and bottom bar follow that page's isEdited. A page change from a tap, a
 * swipe or a sticky ShowBookcasePositionEventBus first ends editing on every page. The fragment is
 * an EventBus subscriber only from the end of init until onDestroyView.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.eventbus.ShowBookcasePositionEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架：阅读历史、我的收藏、我的购买三个分页。编辑按钮让当前分页进入编辑，编辑时底部显示全选和删除
 */
public class A1_BookcaseFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.editTextView)
    TextView mEditTextView;
    @BindView(R.id.editLayout)
    View mEditLayout;

    /**
     * 与分页同序，位置即下标
     */
    private List<ChildBookcaseFragmentAbs> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a1_bookcase;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount = true;
        setBelowStatusBarMargin();
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        mFragments = new ArrayList<>();
        addTab(adapter, new ChildBookcaseHistoryFragment(), "阅读历史");
        addTab(adapter, new ChildBookcaseLoveFragment(), "我的收藏");
        addTab(adapter, new ChildBookcaseMyBuyFragment(), "我的购买");
        mViewPager.setAdapter(adapter);
        // 三页都保留，离开编辑时每一页都还在
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The pager has to be linked before the registration below, because a waiting sticky event
        // is delivered during register and calls setCurrentTab.
        mTabLayout.setViewPager(mViewPager);
        // 与 onDestroyView 中的注销成对；注册时收下切页的粘性事件
        EventBus.getDefault().register(this);
    }

    /**
     * Both adds happen in one call and in tab order, since onClick looks up the page in mFragments
     * by pager position.
     */
    private void addTab(CommonFragmentPagerAdapter adapter, ChildBookcaseFragmentAbs fragment, String title) {
        mFragments.add(fragment);
        adapter.addTab(fragment, title);
    }

    @Override
    public void setEvent(View view) {
        // 点选分页、滑动和事件切页都会走到这里：切页即退出编辑
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                exitEdit();
            }
        });
    }

    @OnClick({R.id.editTextView, R.id.selectAllTextView, R.id.deleteTextView})
    public void onClick(View v) {
        // selectAll and delete are forwarded as they are, with no edit check here.
        ChildBookcaseFragmentAbs fragment = mFragments.get(mViewPager.getCurrentItem());
        switch (v.getId()) {
            case R.id.editTextView:
                // edit() 返回 false 表示没有切换（列表为空，或该页不能编辑）
                if (fragment.edit()) {
                    // After a page switches on, isEdited is true, so the button reads 完成 and the
                    // bar becomes visible.
                    updateEditView(fragment.isEdited());
                }
                break;
            case R.id.selectAllTextView:
                fragment.selectAll();
                break;
            case R.id.deleteTextView:
                fragment.delete();
                break;
        }
    }

    /**
     * 让仍在编辑的分页退出编辑，按钮恢复为“编辑”
     */
    private void exitEdit() {
        for (ChildBookcaseFragmentAbs fragment : mFragments) {
            if (fragment.isEdited()) {
                // Only pages that report isEdited get edit(), so a page already out of edit mode
                // is not toggled back in.
                fragment.edit();
            }
        }
        // Runs even when no page was editing, so the button and bar are reset on every page
        // change.
        updateEditView(false);
    }

    private void updateEditView(boolean isEdited) {
        mEditTextView.setText(isEdited ? "完成" : "编辑");
        mEditLayout.setVisibility(isEdited ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowPosition(ShowBookcasePositionEventBus eventBus) {
        // Removed at once so the same position is not applied again the next time this fragment
        // registers.
        EventBus.getDefault().removeStickyEvent(eventBus);
        // Moving the tab moves the pager. If the page actually changes, onPageSelected ends
        // editing.
        mTabLayout.setCurrentTab(eventBus.getPosition());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
