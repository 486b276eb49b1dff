/*
 * Binds a ChangeSuccessfullyAcitivity to its layout. The constructor looks up mDescTextView and
 * mSubmitButton in the given root view and routes taps on the submit button to the activity's
 * onClick, and unbind reverses all of it. unbind may run only once after construction; a second
 * call throws.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class ChangeSuccessfullyAcitivity_ViewBinding implements Unbinder {
  private ChangeSuccessfullyAcitivity target;

  /**
   * Kept only so unbind can remove the click listener from the same submit button view.
   */
  private View view2131231291;

  @UiThread
  public ChangeSuccessfullyAcitivity_ViewBinding(ChangeSuccessfullyAcitivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSuccessfullyAcitivity_ViewBinding(final ChangeSuccessfullyAcitivity target,
      View source) {
    this.target = target;

    View view;
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSuccessfullyAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescTextView = null;
    target.mSubmitButton = null;

    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
