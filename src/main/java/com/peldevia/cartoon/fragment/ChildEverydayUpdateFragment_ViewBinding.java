/*
 * Binds ChildEverydayUpdateFragment's list view. The constructor finds the view with id
 * baseRecyclerView in the given root, checks that it is a BaseRecyclerView and stores it in the
 * fragment's field. unbind clears that field and the saved target, so it can run only once per
 * binding.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class ChildEverydayUpdateFragment_ViewBinding implements Unbinder {
    private ChildEverydayUpdateFragment target;

    @UiThread
    public ChildEverydayUpdateFragment_ViewBinding(ChildEverydayUpdateFragment target, View source) {
        this.target = target;
        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field \'mBaseRecyclerView\'", BaseRecyclerView.class);
    }

    
    @Override
    @CallSuper
    public void unbind() {
        ChildEverydayUpdateFragment target = this.target;
        // A second unbind throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;

    }
}
