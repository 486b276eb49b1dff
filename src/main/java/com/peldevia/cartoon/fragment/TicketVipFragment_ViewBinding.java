/*
 * Binds TicketVipFragment's recycler view and sends clicks on the yaoqingTextView to onClick.
 * unbind clears the field and the listener, and throws if it has already been called.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class TicketVipFragment_ViewBinding implements Unbinder {
    private TicketVipFragment target;

    /**
     * Held so unbind can detach the listener from the yaoqingTextView.
     */
    private View view2131231445;

    @UiThread
    public TicketVipFragment_ViewBinding(final TicketVipFragment target, View source) {
        this.target = target;

        View view;
        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.yaoqingTextView, "method 'onClick'");
        view2131231445 = view;
        // Clicks are debounced, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;

        view2131231445.setOnClickListener(null);
        view2131231445 = null;
    }
}
