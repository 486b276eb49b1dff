/*
 * Binds TopGoodsView's annotated fields to the views inside its layout and routes clicks on
 * submitLayout to onClick. The constructor fills each field by id from the source view. unbind()
 * clears the fields and the listener, and a second unbind() throws IllegalStateException.
 */
package com.peldevia.cartoon.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class TopGoodsView_ViewBinding implements Unbinder {
  private TopGoodsView target;

  private View view2131231292;

  @UiThread
  public TopGoodsView_ViewBinding(TopGoodsView target) {
    // The view itself is used as the source for every lookup.
    this(target, target);
  }

  @UiThread
  public TopGoodsView_ViewBinding(final TopGoodsView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.mDiacountImageView = Utils.findRequiredViewAsType(source, R.id.diacountImageView, "field 'mDiacountImageView'", ImageView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FakeBoldTextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'mOldPrice'", TextView.class);
    target.mNewPrice = Utils.findRequiredViewAsType(source, R.id.newPrice, "field 'mNewPrice'", TextView.class);
    view2131231292 = Utils.findRequiredView(source, R.id.submitLayout, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs onClick once.
    view2131231292.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGoodsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() fails the check above.
    this.target = null;

    target.mDiacountImageView = null;
    target.mDiscount = null;
    target.mName = null;
    target.mDesc = null;
    target.mOldPrice = null;
    target.mNewPrice = null;

    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
