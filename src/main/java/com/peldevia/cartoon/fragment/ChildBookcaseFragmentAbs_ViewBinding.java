package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

/**
 * Binds the shelf list declared in ChildBookcaseFragmentAbs. The history, favourite and bought
 * fragments have no binding of their own, so ButterKnife.bind finds none for them, walks up to
 * this class and calls this constructor with the subclass instance.
 */
public class ChildBookcaseFragmentAbs_ViewBinding implements Unbinder {
    private ChildBookcaseFragmentAbs target;

    @UiThread
    public ChildBookcaseFragmentAbs_ViewBinding(ChildBookcaseFragmentAbs target, View source) {
        this.target = target;

        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildBookcaseFragmentAbs target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;
    }
}
