/*
 * Connects BindPhoneAcitivity's layout to its fields and click handler. The constructor looks up
 * each required view by id and casts it to the field type. It attaches a debouncing click listener
 * to the timer button, the submit button and the parent layout, and all three call onViewClicked.
 * The clicked views are kept so that unbind can detach their listeners, and unbind may be called
 * only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TimeButton;

public class BindPhoneAcitivity_ViewBinding implements Unbinder {
  private BindPhoneAcitivity target;

  private View view7f080271;

  private View view7f08023b;

  private View view7f0801ab;

  @UiThread
  public BindPhoneAcitivity_ViewBinding(BindPhoneAcitivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAcitivity_ViewBinding(final BindPhoneAcitivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails with an exception that
    // names the field given in the description string.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    view7f080271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view7f08023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // parentLayout only needs its click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.parentLayout, "method 'onViewClicked'");
    view7f0801ab = view;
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
    BindPhoneAcitivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.timeButton = null;
    target.submitButton = null;

    // Clearing the listeners drops their references back to the activity.
    view7f080271.setOnClickListener(null);
    view7f080271 = null;
    view7f08023b.setOnClickListener(null);
    view7f08023b = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
  }
}
