/*
 * Connects LoginAcitivity's fields to the views of its layout and routes clicks on six of them to
 * its onClick method. The one-argument constructor uses the activity window's decor view as the
 * root to search. The other constructor looks up each id under that root and casts it to the
 * field's type. For clickable views it also keeps the view in a private field and sets a
 * debouncing listener. unbind reverses this by nulling the activity's view fields and removing the
 * six listeners, and it may run only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class LoginAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private LoginAcitivity target;

  /**
   * Holds the back button view only so unbind can remove its listener; each of the five view
   * fields below holds one of the other clicked views, as assigned in the constructor.
   */
  private View view2131230790;

  private View view2131230968;

  private View view2131231147;

  private View view2131231158;

  private View view2131231293;

  private View view2131231206;

  @UiThread
  public LoginAcitivity_ViewBinding(LoginAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAcitivity_ViewBinding(final LoginAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in the error. A layout lacking any of these views therefore fails here, not
    // at first use.
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearEditText.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    // For clickable views the lookup and the cast are split, so the plain View can also be kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    view2131230790 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and forwards the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetTextView, "field 'mForgetTextView' and method 'onClick'");
    target.mForgetTextView = Utils.castView(view, R.id.forgetTextView, "field 'mForgetTextView'", TextView.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The username and password layouts have no click handler, so no View field is kept for them.
    target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.usernameLayout, "field 'mUsernameLayout'", RelativeLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'mPasswordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneLoginTextView, "field 'mPhoneLoginTextView' and method 'onClick'");
    target.mPhoneLoginTextView = Utils.castView(view, R.id.phoneLoginTextView, "field 'mPhoneLoginTextView'", TextView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onClick'");
    target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTextView, "field 'mRegisterTextView' and method 'onClick'");
    target.mRegisterTextView = Utils.castView(view, R.id.registerTextView, "field 'mRegisterTextView'", TextView.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onClick'");
    target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAcitivity target = this.target;
    // Because target is set to null first, a second unbind call throws here instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; LoginAcitivity.onDestroy
    // checks for these nulls.
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.titleLayout = null;
    target.mBackImageView = null;
    target.mForgetTextView = null;
    target.mUsernameLayout = null;
    target.mPasswordLayout = null;
    target.mPhoneLoginTextView = null;
    target.mSubmitTextView = null;
    target.mRegisterTextView = null;
    target.mParentLayout = null;

    // Each stored view loses its listener, so the anonymous listener that captured target no
    // longer keeps the activity reachable from the view.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}
