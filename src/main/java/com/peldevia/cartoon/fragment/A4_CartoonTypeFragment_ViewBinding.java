/*
 * Connects the fragment's annotated fields and its click handler to views inside a given root. The
 * constructor looks up each view by id, failing if one is missing or of the wrong type. It routes
 * clicks on the search icon and the title area to target.onClick through debouncing listeners,
 * which drop rapid repeat clicks. The two clicked views are kept in fields so that unbind can
 * detach their listeners; unbind then clears every field and the target.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

public class A4_CartoonTypeFragment_ViewBinding implements Unbinder {
  private A4_CartoonTypeFragment target;

  /**
   * Kept only so unbind can remove the search icon's click listener.
   */
  private View view2131231230;

  private View view2131231350;

  @UiThread
  public A4_CartoonTypeFragment_ViewBinding(final A4_CartoonTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    target.mNodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'mNodataTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.searchImageView, "field 'mSearchImageView' and method 'onClick'");
    target.mSearchImageView = Utils.castView(view, R.id.searchImageView, "field 'mSearchImageView'", ImageView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
    target.mCustomScreenView = Utils.findRequiredViewAsType(source, R.id.customScreenView, "field 'mCustomScreenView'", CustomRecommandScreenView.class);
    // The title click area has no field on the fragment. It is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.titleClickLayout, "method 'onClick'");
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A4_CartoonTypeFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
    target.mNodataTextView = null;
    target.mTitleTextView = null;
    target.mSearchImageView = null;
    target.mTitleLayout = null;
    target.mCustomScreenView = null;

    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
  }
}
