/*
 * Connects ChangePasswordAcitivity's layout to its seven view fields. Each required view is looked
 * up by id and cast to its field type, and a debouncing listener on the submit view calls
 * onViewClicked. unbind can run only once: it nulls the fields and detaches that listener.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class ChangePasswordAcitivity_ViewBinding implements Unbinder {
  private ChangePasswordAcitivity target;

  private View view7f08023d;

  @UiThread
  public ChangePasswordAcitivity_ViewBinding(ChangePasswordAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordAcitivity_ViewBinding(final ChangePasswordAcitivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'mUserNameEditText'", ClearEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", ClearEditText.class);
    target.mPassword2EditText = Utils.findRequiredViewAsType(source, R.id.password2EditText, "field 'mPassword2EditText'", ClearEditText.class);
    // One lookup fills the submit field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onViewClicked'");
    target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    view7f08023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only; they get no click listener.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mWufaTextView = Utils.findRequiredViewAsType(source, R.id.wufaTextView, "field 'mWufaTextView'", TextView.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'mHintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordAcitivity target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mPassword2EditText = null;
    target.mSubmitTextView = null;
    target.mParentLayout = null;
    target.mWufaTextView = null;
    target.mHintTextView = null;

    // The submit view is the only one with a listener, so it is the only view kept and cleared
    // here.
    view7f08023d.setOnClickListener(null);
    view7f08023d = null;
  }
}
