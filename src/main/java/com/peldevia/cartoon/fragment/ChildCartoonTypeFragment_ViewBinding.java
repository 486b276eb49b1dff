/*
 * Sets mBaseRecyclerView of ChildCartoonTypeFragment from the given root view and nulls it again
 * in unbind, which may run once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

/**
 * Binds the list of ChildCartoonTypeFragment.
 */
public class ChildCartoonTypeFragment_ViewBinding implements Unbinder {
    private ChildCartoonTypeFragment target;

    @UiThread
    public ChildCartoonTypeFragment_ViewBinding(ChildCartoonTypeFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException mentioning mBaseRecyclerView if baseRecyclerView is missing
        // or is not a BaseRecyclerView.
        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildCartoonTypeFragment target = this.target;
        // A second unbind fails here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;
    }
}
