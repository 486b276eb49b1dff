/*
 * Binds views for A3_RankingFragment through ButterKnife. The constructor fills the tab layout and
 * view pager fields from the source view and routes search icon clicks to onClick through a
 * DebouncingOnClickListener. unbind clears those fields and detaches the listener, and a second
 * call throws IllegalStateException.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

public class A3_RankingFragment_ViewBinding implements Unbinder {
  private A3_RankingFragment target;

  /**
   * Holds the search view so unbind can remove its click listener.
   */
  private View view2131231230;

  @UiThread
  public A3_RankingFragment_ViewBinding(final A3_RankingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing, naming the field in its message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.searchImageView, "method 'onClick'");
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A3_RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
