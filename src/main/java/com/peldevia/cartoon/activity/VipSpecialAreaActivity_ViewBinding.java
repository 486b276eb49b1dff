/*
 * Connects VipSpecialAreaActivity to its layout: the constructor looks up each annotated view by
 * id, casts it and stores it in the activity's fields. It also attaches the click handler that
 * calls the activity's onClick. unbind reverses this and may run only once.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

public class VipSpecialAreaActivity_ViewBinding implements Unbinder {
  private VipSpecialAreaActivity target;

  private View becomeVipView;

  @UiThread
  public VipSpecialAreaActivity_ViewBinding(VipSpecialAreaActivity target) {
    // Uses the window's decor view as the root for the id lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSpecialAreaActivity_ViewBinding(final VipSpecialAreaActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'mLogoImageView'", ImageView.class);
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", FakeBoldTextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    target.mVipImageView = Utils.findRequiredViewAsType(source, R.id.vipImageView, "field 'mVipImageView'", ImageView.class);
    View view;
    // Looked up once as a plain View so the same instance serves as the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.becomeVipTextView, "field 'mBecomeVipTextView' and method 'onClick'");
    target.mBecomeVipTextView = Utils.castView(view, R.id.becomeVipTextView, "field 'mBecomeVipTextView'", TextView.class);
    // Kept so unbind can remove the listener even after the activity field is cleared.
    becomeVipView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'mUserInfoLayout'", ConstraintLayout.class);
    // Bound as plain View because the activity only changes its layout params.
    target.mFlagView = Utils.findRequiredView(source, R.id.flagView, "field 'mFlagView'");
    target.mBackgroundImageView = Utils.findRequiredView(source, R.id.backgroundImageView, "field 'mBackgroundImageView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSpecialAreaActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mLogoImageView = null;
    target.mUsernameTextView = null;
    target.mDescTextView = null;
    target.mVipImageView = null;
    target.mBecomeVipTextView = null;
    target.mUserInfoLayout = null;
    target.mFlagView = null;
    target.mBackgroundImageView = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    becomeVipView.setOnClickListener(null);
    becomeVipView = null;
  }
}
