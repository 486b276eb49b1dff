/*
 * Binds three search-page views into SearchCartoonAcitivity fields and sends clicks on the back
 * image and the search text to its onClick(View). Both constructors must run on the UI thread, and
 * unbind undoes every binding but may run only once.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class SearchCartoonAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first and treats null as a sign that a second call was
   * made.
   */
  private SearchCartoonAcitivity target;

  /**
   * Kept only so unbind can take the listener back off.
   */
  private View backView;

  private View searchView;

  @UiThread
  public SearchCartoonAcitivity_ViewBinding(SearchCartoonAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCartoonAcitivity_ViewBinding(final SearchCartoonAcitivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent in source or the view is of another type, and the
    // quoted text names the field in that error.
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'mSearchEditText'", ClearEditText.class);
    target.mHintRecyclerView = Utils.findRequiredViewAsType(source, R.id.hintRecyclerView, "field 'mHintRecyclerView'", RecyclerView.class);
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    backView = view;
    // The debouncing listener passes on one click and drops the rest until clicks are re-enabled
    // on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    searchView = view;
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
    SearchCartoonAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mHintRecyclerView = null;
    target.mBaseRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
