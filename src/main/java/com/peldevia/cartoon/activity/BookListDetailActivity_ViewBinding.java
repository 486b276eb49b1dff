/*
 * Binds the activity's mBaseRecyclerView field to the view with id baseRecyclerView, found under
 * the window's decor view unless another root is given, and clears that field again on unbind.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class BookListDetailActivity_ViewBinding implements Unbinder {
    private BookListDetailActivity target;

    @UiThread
    public BookListDetailActivity_ViewBinding(BookListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookListDetailActivity_ViewBinding(BookListDetailActivity target, View source) {
        this.target = target;

        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", com.a26c.android.frame.widget.BaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;
    }
}
