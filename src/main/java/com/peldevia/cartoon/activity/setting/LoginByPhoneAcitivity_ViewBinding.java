/*
 * Binds the phone-login screen's views into a LoginByPhoneAcitivity and sends clicks on six views
 * to its single onViewClicked method. The constructor must run after the activity's layout is in
 * place, because each lookup is required and fails when its id is missing. Each clickable view is
 * also kept in a private field, so unbind can still detach its listener after the target's fields
 * are nulled. Three of those views (accountLoginTextView, backImageView, forgetTextView) have no
 * field on the target and are reachable only through these private fields.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TimeButton;

public class LoginByPhoneAcitivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null in unbind, which is how a second unbind call is detected.
   */
  private LoginByPhoneAcitivity target;

  private View view2131231345;

  private View view2131231291;

  private View view2131231147;

  private View view2131230747;

  private View view2131230790;

  private View view2131230968;

  @UiThread
  public LoginByPhoneAcitivity_ViewBinding(LoginByPhoneAcitivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window rather
    // than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPhoneAcitivity_ViewBinding(final LoginByPhoneAcitivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", EditText.class);
    // One view serves as both a typed field and a click source, so it is looked up once and then
    // cast, instead of being searched for twice.
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    view2131231345 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so quick double taps reach onViewClicked only once.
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
    // This view is bound for clicks only; it is held solely in view2131230747 so its listener can
    // be cleared later.
    view = Utils.findRequiredView(source, R.id.accountLoginTextView, "method 'onViewClicked'");
    view2131230747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetTextView, "method 'onViewClicked'");
    view2131230968 = view;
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
    // Reads the target into a local and nulls the field before any clearing, so a repeated call
    // throws instead of clearing twice.
    LoginByPhoneAcitivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.timeButton = null;
    target.submitButton = null;
    target.titleLayout = null;
    target.mParentLayout = null;

    // Listeners are removed through the saved views, not the target fields, because those fields
    // were just nulled and three views never had one.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230747.setOnClickListener(null);
    view2131230747 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
  }
}
