package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

/**
 * Binds the event list of HotEventActivity and clears it on unbind.
 */
public class HotEventActivity_ViewBinding implements Unbinder {
    private HotEventActivity target;

    @UiThread
    public HotEventActivity_ViewBinding(HotEventActivity target) {
        // Without a source view, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotEventActivity_ViewBinding(HotEventActivity target, View source) {
        this.target = target;

        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotEventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;
    }
}
