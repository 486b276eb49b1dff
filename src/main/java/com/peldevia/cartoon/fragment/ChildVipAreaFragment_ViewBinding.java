/*
 * Binds mBaseRecyclerView of ChildVipAreaFragment to baseRecyclerView in the given view and
 * releases it in unbind.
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
 * Binds the VIP area list of ChildVipAreaFragment.
 */
public class ChildVipAreaFragment_ViewBinding implements Unbinder {
    private ChildVipAreaFragment target;

    @UiThread
    public ChildVipAreaFragment_ViewBinding(ChildVipAreaFragment target, View source) {
        this.target = target;

        // If the id is not found, or the view is of another class, this throws
        // IllegalStateException and binding stops.
        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildVipAreaFragment target = this.target;
        // Guards against a repeated unbind, which would otherwise run on a binding with no
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;
    }
}
