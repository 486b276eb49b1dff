/*
 * Looks up the three views of ExchangeTicketActivity by id and stores them in its fields, and
 * sends clicks on the submit view to the activity's no-argument onClick. unbind clears the fields
 * and the listener, and throws if it is called a second time.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class ExchangeTicketActivity_ViewBinding implements Unbinder {
  private ExchangeTicketActivity target;

  private View view2131231293;

  @UiThread
  public ExchangeTicketActivity_ViewBinding(ExchangeTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeTicketActivity_ViewBinding(final ExchangeTicketActivity target, View source) {
    this.target = target;

    View view;
    target.mKeyEditText = Utils.findRequiredViewAsType(source, R.id.keyEditText, "field 'mKeyEditText'", ClearEditText.class);
    // The submit view is both a field and a click source, so it is also kept in view2131231293 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onClick'");
    target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no arguments, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyEditText = null;
    target.mSubmitTextView = null;
    target.mDescTextView = null;

    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}
