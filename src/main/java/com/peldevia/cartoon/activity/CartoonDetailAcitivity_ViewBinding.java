/*
 * Binds the views of a CartoonDetailAcitivity layout to the activity's fields, and sends clicks on
 * three views to the activity's onClick(View); unbind undoes both. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given. Every
 * lookup is required, so a missing id or a wrong view type throws, with the quoted field or method
 * description in the message. The three clickable views are kept in fields so that unbind can
 * detach their listeners, and unbind works only once per binding.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class CartoonDetailAcitivity_ViewBinding implements Unbinder {
  private CartoonDetailAcitivity target;

  /**
   * Holds the recharge button so unbind can remove its click listener. The next two view fields do
   * the same for the back image and the reading layout.
   */
  private View view2131231196;

  private View view2131230790;

  private View view2131231194;

  @UiThread
  public CartoonDetailAcitivity_ViewBinding(CartoonDetailAcitivity target) {
    // Uses the whole window as the search root, so the views must already be in the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonDetailAcitivity_ViewBinding(final CartoonDetailAcitivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCapterFragmentContent = Utils.findRequiredViewAsType(source, R.id.capterFragmentContent, "field 'mCapterFragmentContent'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRechargeTitleTextView = Utils.findRequiredViewAsType(source, R.id.rechargeTitleTextView, "field 'mRechargeTitleTextView'", TextView.class);
    target.mNeedJinbiTextView = Utils.findRequiredViewAsType(source, R.id.needJinbiTextView, "field 'mNeedJinbiTextView'", FakeBoldTextView.class);
    // Looked up once and then cast, because the same view feeds both a field and a click listener.
    // The description names both bindings, so an error shows which one failed.
    view = Utils.findRequiredView(source, R.id.rechargeButton, "field 'mRechargeButton' and method 'onClick'");
    target.mRechargeButton = Utils.castView(view, R.id.rechargeButton, "field 'mRechargeButton'", TextView.class);
    view2131231196 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mJinbiYueTextView = Utils.findRequiredViewAsType(source, R.id.jinbiYueTextView, "field 'mJinbiYueTextView'", TextView.class);
    target.mRechargeLayout = Utils.findRequiredViewAsType(source, R.id.rechargeLayout, "field 'mRechargeLayout'", ConstraintLayout.class);
    target.mReadingCartoonImageView = Utils.findRequiredViewAsType(source, R.id.readingCartoonImageView, "field 'mReadingCartoonImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout gets a click listener but no field. All three listeners call the same onClick,
    // so it must tell the sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.readingCartoonLayout, "method 'onClick'");
    view2131231194 = view;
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
    CartoonDetailAcitivity target = this.target;
    // A second unbind throws. The target is cleared first, so a later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCapterFragmentContent = null;
    target.mDrawerLayout = null;
    target.mRechargeTitleTextView = null;
    target.mNeedJinbiTextView = null;
    target.mRechargeButton = null;
    target.mJinbiYueTextView = null;
    target.mRechargeLayout = null;
    target.mReadingCartoonImageView = null;
    target.mBackImageView = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which hold the
    // activity.
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
  }
}
