/*
 * Fills the dialog fragment's five view fields and clears them again. The constructor looks up
 * each id in the given root view and casts the result to the field's type, naming the field in the
 * error if the lookup fails. unbind nulls the five fields and the target, so any later call fails
 * fast.
 */
package com.peldevia.cartoon.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class ToadyUpdateCartoonDialogFragment_ViewBinding implements Unbinder {
  private ToadyUpdateCartoonDialogFragment target;

  @UiThread
  public ToadyUpdateCartoonDialogFragment_ViewBinding(ToadyUpdateCartoonDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCloseImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'mCloseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToadyUpdateCartoonDialogFragment target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescTextView = null;
    target.mSubmitTextView = null;
    target.mRecyclerView = null;
    target.mCloseImageView = null;
  }
}
