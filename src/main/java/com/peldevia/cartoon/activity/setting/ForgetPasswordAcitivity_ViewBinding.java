/*
 * Wires ForgetPasswordAcitivity to its layout. The constructor stores seven views from the given
 * root in the activity's fields. It also puts a click listener on five views, each forwarding the
 * tapped view to onViewClicked, whose switch on the id picks the action. unbind may run once: it
 * nulls every bound field and listener, and a second call throws.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TimeButton;

public class ForgetPasswordAcitivity_ViewBinding implements Unbinder {
  private ForgetPasswordAcitivity target;

  /**
   * Each of these five fields holds one clickable view found in the constructor. unbind uses them
   * only to remove that view's listener.
   */
  private View view2131231074;

  private View view2131231147;

  private View view2131231291;

  private View view2131230790;

  private View view2131231345;

  @UiThread
  public ForgetPasswordAcitivity_ViewBinding(ForgetPasswordAcitivity target) {
    // Searches from the window's decor view, so a bound id missing from the activity's view tree
    // fails at construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordAcitivity_ViewBinding(final ForgetPasswordAcitivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", ClearEditText.class);
    // timeButton, submitButton and parentLayout are both stored in the activity and made
    // clickable. Each looked-up view is cast to its field type and also given a listener.
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    view2131231345 = view;
    // The debouncing listener ignores taps that follow in quick succession, so a double tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onViewClicked'");
    target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backImageView and loginTextView have no field in the activity, so only a listener is
    // attached and only the private reference is kept.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTextView, "method 'onViewClicked'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above instead
    // of clearing fields twice.
    this.target = null;

    target.phoneEditText = null;
    target.passwordEditText = null;
    target.codeEditText = null;
    target.timeButton = null;
    target.submitButton = null;
    target.titleLayout = null;
    target.mParentLayout = null;

    // Removing each listener stops these views from keeping a path back to target after unbind.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
