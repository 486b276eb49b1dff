/*
 * Connects ChangeUsernameAcitivity to its views. The constructor stores the EditText found under
 * R.id.password2 in usernameEditText and forwards submit-button taps to onViewClicked. It passes
 * the tapped view so that method's id check matches. unbind clears the field and the listener and
 * may be called only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class ChangeUsernameAcitivity_ViewBinding implements Unbinder {
  private ChangeUsernameAcitivity target;

  /**
   * Holds the submit button only so unbind can remove its listener; the activity itself keeps no
   * field for that button.
   */
  private View view2131231291;

  @UiThread
  public ChangeUsernameAcitivity_ViewBinding(ChangeUsernameAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUsernameAcitivity_ViewBinding(final ChangeUsernameAcitivity target, View source) {
    this.target = target;

    View view;
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.password2, "field 'usernameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    view2131231291 = view;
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
    ChangeUsernameAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;

    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
