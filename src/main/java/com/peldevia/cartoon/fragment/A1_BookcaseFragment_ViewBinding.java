/*
 * Connects A1_BookcaseFragment to its inflated view. The constructor looks up the four view fields
 * and routes clicks on the edit, select-all and delete buttons to the fragment's single onClick,
 * and unbind reverses all of it. The three clicked views are kept here so unbind can detach their
 * listeners. unbind may run only once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

public class A1_BookcaseFragment_ViewBinding implements Unbinder {
  private A1_BookcaseFragment target;

  private View editView;

  private View selectAllView;

  private View deleteView;

  @UiThread
  public A1_BookcaseFragment_ViewBinding(final A1_BookcaseFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.editTextView, "field 'mEditTextView' and method 'onClick'");
    target.mEditTextView = Utils.castView(view, R.id.editTextView, "field 'mEditTextView'", TextView.class);
    editView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on edit toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditLayout = Utils.findRequiredView(source, R.id.editLayout, "field 'mEditLayout'");
    view = Utils.findRequiredView(source, R.id.selectAllTextView, "method 'onClick'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteTextView, "method 'onClick'");
    deleteView = view;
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
    A1_BookcaseFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEditTextView = null;
    target.mEditLayout = null;

    editView.setOnClickListener(null);
    editView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
