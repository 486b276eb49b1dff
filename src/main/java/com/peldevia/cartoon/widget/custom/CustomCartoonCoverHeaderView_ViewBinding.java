/*
 * Binds the cover header's child views to CustomCartoonCoverHeaderView's fields and routes clicks
 * on seven of them to its single onClick method. The two-argument constructor does all lookups at
 * once and keeps its own reference to each clickable view. unbind() then clears the target's
 * fields and detaches those listeners, and it may run only once per binding.
 */
package com.peldevia.cartoon.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.internal.FlowLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.ExpandableTextView;
import com.peldevia.cartoon.widget.FixedImageView;
import com.willy.ratingbar.ScaleRatingBar;

public class CustomCartoonCoverHeaderView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind(); a null here means the bindings were already cleared, and
   * unbind() checks for that.
   */
  private CustomCartoonCoverHeaderView target;

  /**
   * Each clickable view is kept here as well as on the target, so unbind() can detach its listener
   * after the target's fields are nulled.
   */
  private View viewShoucangLayout;

  private View viewReadText;

  private View viewTousu;

  private View viewShare;

  private View viewVipHint;

  private View viewOrder;

  private View viewScore;

  @UiThread
  public CustomCartoonCoverHeaderView_ViewBinding(CustomCartoonCoverHeaderView target) {
    // Passing the view as its own source means every id is looked up inside the header view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public CustomCartoonCoverHeaderView_ViewBinding(final CustomCartoonCoverHeaderView target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws an IllegalStateException, naming the field from the description string, if
    // the id is missing or the view is not the expected type.
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", FixedImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", FlowLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.ratingTextView, "field 'mRatingTextView'", TextView.class);
    target.mShoucangImageView = Utils.findRequiredViewAsType(source, R.id.shoucangImageView, "field 'mShoucangImageView'", ImageView.class);
    target.mShoucangTextView = Utils.findRequiredViewAsType(source, R.id.shoucangTextView, "field 'mShoucangTextView'", TextView.class);
    // Clickable views are found first as plain Views so the same reference can be cast for the
    // field, cached for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.shoucangLayout, "field 'mShoucangLayout' and method 'onClick'");
    target.mShoucangLayout = Utils.castView(view, R.id.shoucangLayout, "field 'mShoucangLayout'", LinearLayout.class);
    viewShoucangLayout = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so that method must tell the clicks
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readTextView, "field 'mReadTextView' and method 'onClick'");
    target.mReadTextView = Utils.castView(view, R.id.readTextView, "field 'mReadTextView'", TextView.class);
    viewReadText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.authorTextView, "field 'mAuthorTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'mStatusTextView'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.tousuImageView, "field 'mTousuImageView' and method 'onClick'");
    target.mTousuImageView = Utils.castView(view, R.id.tousuImageView, "field 'mTousuImageView'", ImageView.class);
    viewTousu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'mShareImageView' and method 'onClick'");
    target.mShareImageView = Utils.castView(view, R.id.shareImageView, "field 'mShareImageView'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipHintLayout, "field 'mVipHintLayout' and method 'onClick'");
    target.mVipHintLayout = Utils.castView(view, R.id.vipHintLayout, "field 'mVipHintLayout'", ConstraintLayout.class);
    viewVipHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mVipHintTextView = Utils.findRequiredViewAsType(source, R.id.vipHintTextView, "field 'mVipHintTextView'", TextView.class);
    target.mVipHintImageView = Utils.findRequiredViewAsType(source, R.id.vipHintImageView, "field 'mVipHintImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.orderImageView, "field 'mOrderImageView' and method 'onClick'");
    target.mOrderImageView = Utils.castView(view, R.id.orderImageView, "field 'mOrderImageView'", ImageView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click binding but no field, so viewScore is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.scoreTextView, "method 'onClick'");
    viewScore = view;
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
    // Reads the target into a local so the field can be nulled before the cleanup below.
    CustomCartoonCoverHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind() call fail with the exception above.
    this.target = null;

    target.mBackgroundImageView = null;
    target.mTitleTextView = null;
    target.mTagFlowLayout = null;
    target.mRatingBar = null;
    target.mRatingTextView = null;
    target.mShoucangImageView = null;
    target.mShoucangTextView = null;
    target.mShoucangLayout = null;
    target.mReadTextView = null;
    target.mAuthorTextView = null;
    target.mStatusTextView = null;
    target.mDescTextView = null;
    target.mTousuImageView = null;
    target.mShareImageView = null;
    target.mVipHintLayout = null;
    target.mNameTextView = null;
    target.mVipHintTextView = null;
    target.mVipHintImageView = null;
    target.mOrderImageView = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reach it through them.
    viewShoucangLayout.setOnClickListener(null);
    viewShoucangLayout = null;
    viewReadText.setOnClickListener(null);
    viewReadText = null;
    viewTousu.setOnClickListener(null);
    viewTousu = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewVipHint.setOnClickListener(null);
    viewVipHint = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
  }
}
