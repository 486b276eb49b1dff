/*
 * Binds the registration screen's three input fields, submit button, title layout and parent
 * layout into a RegisterAcitivity, and sends clicks on submit, the parent layout and the back
 * image to onViewClicked. Each clickable view is also kept privately so unbind can detach its
 * listener. Lookups are required and fail if the layout lacks an id. unbind nulls the target's
 * fields and then clears those listeners.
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

public class RegisterAcitivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws instead of repeating the clearing.
   */
  private RegisterAcitivity target;

  private View view2131231291;

  private View view2131231147;

  private View view2131230790;

  @UiThread
  public RegisterAcitivity_ViewBinding(RegisterAcitivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAcitivity_ViewBinding(final RegisterAcitivity target, View source) {
    this.target = target;

    View view;
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'accountEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearEditText.class);
    target.password2EditText = Utils.findRequiredViewAsType(source, R.id.password2EditText, "field 'password2EditText'", ClearEditText.class);
    // The submit button is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131231291 = view;
    // The debouncing listener collapses quick repeated taps, so one burst runs onViewClicked once.
    // This matters for submit, which starts a network request.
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
    // The back image has no field on the target; view2131230790 is its only reference, which
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClicked'");
    view2131230790 = view;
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
    // The target is nulled before clearing, so a repeated call fails fast.
    RegisterAcitivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.accountEditText = null;
    target.passwordEditText = null;
    target.password2EditText = null;
    target.submitButton = null;
    target.titleLayout = null;
    target.mParentLayout = null;

    // Listeners are detached through the saved views, because the target fields are already null
    // and the back image never had one.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
