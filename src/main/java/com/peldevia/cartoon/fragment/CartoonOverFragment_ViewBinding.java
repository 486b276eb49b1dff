/*
 * Binds CartoonOverFragment's annotated fields to views found under a root view, and routes clicks
 * on nine views to the fragment's single onClick. Every clickable view is also kept in a field of
 * its own, so that unbind can detach its listener later. Butter Knife's Utils.findRequiredView
 * throws when an id is missing under the root, so binding fails fast instead of leaving a field
 * null. unbind nulls the fragment's fields and listeners, and may be called only once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CartoonOverFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the binding as already cleared.
   */
  private CartoonOverFragment target;

  /**
   * Views that have a click listener are held here until unbind removes it.
   */
  private View view2131231042;

  private View view2131231115;

  private View view2131231258;

  private View view2131230790;

  private View view2131231164;

  private View view2131231101;

  private View view2131230951;

  private View view2131231254;

  private View view2131231364;

  @UiThread
  public CartoonOverFragment_ViewBinding(CartoonOverFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    // lastLayout is both stored in a field and given a click listener, so it is found once and
    // then cast. The same holds for nextLayout and shoucangMenu.
    view = Utils.findRequiredView(source, R.id.lastLayout, "field 'mLastLayout' and method 'onClick'");
    target.mLastLayout = Utils.castView(view, R.id.lastLayout, "field 'mLastLayout'", LinearLayout.class);
    view2131231042 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across instances. It drops
    // further clicks on any bound view until the main thread re-enables that flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextLayout, "field 'mNextLayout' and method 'onClick'");
    target.mNextLayout = Utils.castView(view, R.id.nextLayout, "field 'mNextLayout'", LinearLayout.class);
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShoucangImageView = Utils.findRequiredViewAsType(source, R.id.shoucangImageView, "field 'mShoucangImageView'", ImageView.class);
    target.mShoucangTextView = Utils.findRequiredViewAsType(source, R.id.shoucangTextView, "field 'mShoucangTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoucangMenu, "field 'mShoucangMenu' and method 'onClick'");
    target.mShoucangMenu = Utils.castView(view, R.id.shoucangMenu, "field 'mShoucangMenu'", LinearLayout.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    // backImageView and the views after it are needed only for clicks, so no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingfenMenu, "method 'onClick'");
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muluMenu, "method 'onClick'");
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fengxiangMenu, "method 'onClick'");
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhiMenu, "method 'onClick'");
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'onClick'");
    view2131231364 = view;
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
    CartoonOverFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, then each stored view's listener is removed and its
    // reference dropped.
    target.mTitleTextView = null;
    target.mTitleLayout = null;
    target.mLastLayout = null;
    target.mNextLayout = null;
    target.mShoucangImageView = null;
    target.mShoucangTextView = null;
    target.mShoucangMenu = null;
    target.mBottomLayout = null;

    // Removing the listener unhooks the view from the fragment through the anonymous listener.
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
  }
}
