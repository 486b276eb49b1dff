/*
 * Binds the setting screen's views into SettingActivity fields and sends clicks on the submit
 * button and the check-update row to target.onClick through debouncing listeners. The constructor
 * looks up each view by id under the source view and fails if any required one is missing. It
 * keeps the two clicked views so that unbind can detach their listeners. unbind clears every bound
 * field and listener and can succeed only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.RadioImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131231291;

  private View view2131230847;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRecivePushImageView = Utils.findRequiredViewAsType(source, R.id.recivePushImageView, "field 'mRecivePushImageView'", RadioImageView.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'mVersionTextView'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both for the
    // error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    // Kept so that unbind can remove this listener later.
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPushBlock = Utils.findRequiredView(source, R.id.pushBlock, "field 'mPushBlock'");
    target.mPushLayout = Utils.findRequiredViewAsType(source, R.id.pushLayout, "field 'mPushLayout'", RelativeLayout.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    // Only a listener is attached here; no field on the target holds this row.
    view = Utils.findRequiredView(source, R.id.checkUpdateRelativeLayout, "method 'onClick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecivePushImageView = null;
    target.mVersionTextView = null;
    target.mSubmitButton = null;
    target.mPushBlock = null;
    target.mPushLayout = null;
    target.mDescTextView = null;

    // Clearing the listeners drops the anonymous listeners' reference to the target activity.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
