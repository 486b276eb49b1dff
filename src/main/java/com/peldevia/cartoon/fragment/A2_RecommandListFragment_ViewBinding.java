/*
 * Sets two view fields of A2_RecommandListFragment from the given root and nulls them in unbind.
 * Both lookups throw if the id is missing or the view has a different type.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the recommend list and its refresh layout in the fragment's root view.
 */
public class A2_RecommandListFragment_ViewBinding implements Unbinder {
    private A2_RecommandListFragment target;

    @UiThread
    public A2_RecommandListFragment_ViewBinding(A2_RecommandListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        A2_RecommandListFragment target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference means this binding no longer keeps the fragment reachable.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
