/*
 * Connects DetailCapterFragment's views to its fields by id, and routes clicks on the order icon
 * to the fragment's onClick through a debouncing listener. unbind nulls those fields, detaches the
 * click listener, and throws if called a second time.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class DetailCapterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value means the bindings have already been cleared.
     */
    private DetailCapterFragment target;

    /**
     * Keeps the order icon view so unbind can remove its click listener.
     */
    private View view2131231136;

    @UiThread
    public DetailCapterFragment_ViewBinding(final DetailCapterFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description if the view is missing or
        // has the wrong type.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
        target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'mTotalTextView'", TextView.class);
        target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'mStatusTextView'", TextView.class);
        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
        // The order icon is looked up once and serves both as the mOrderImageView field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.orderImageView, "field 'mOrderImageView' and method 'onClick'");
        target.mOrderImageView = Utils.castView(view, R.id.orderImageView, "field 'mOrderImageView'", ImageView.class);
        view2131231136 = view;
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
        DetailCapterFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mTotalTextView = null;
        target.mStatusTextView = null;
        target.mBaseRecyclerView = null;
        target.mOrderImageView = null;

        // Removing the listener drops the view's reference to the fragment through the click
        // handler.
        view2131231136.setOnClickListener(null);
        view2131231136 = null;
    }
}
