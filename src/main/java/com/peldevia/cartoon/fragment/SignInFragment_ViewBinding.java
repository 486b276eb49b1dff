/*
 * Binds SignInFragment's views from an inflated view tree and sends clicks on the girl image to
 * onClick; unbind reverses each assignment. A required id missing from the tree fails the lookup.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class SignInFragment_ViewBinding implements Unbinder {
    private SignInFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View view2131230976;

    @UiThread
    public SignInFragment_ViewBinding(final SignInFragment target, View source) {
        this.target = target;

        View view;
        // The same view serves as the mGirlImageView field and as the click source.
        view = Utils.findRequiredView(source, R.id.girlImageView, "field 'mGirlImageView' and method 'onClick'");
        target.mGirlImageView = Utils.castView(view, R.id.girlImageView, "field 'mGirlImageView'", ImageView.class);
        view2131230976 = view;
        // DebouncingOnClickListener ignores back-to-back clicks until it re-arms on the main
        // thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mNotFullImageView = Utils.findRequiredViewAsType(source, R.id.notFullImageView, "field 'mNotFullImageView'", ImageView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", ConstraintLayout.class);
        target.mFloatUpDescTextView = Utils.findRequiredViewAsType(source, R.id.jibiTextView, "field 'mFloatUpDescTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGirlImageView = null;
        target.mNotFullImageView = null;
        target.mContentLayout = null;
        target.mFloatUpDescTextView = null;

        // Removing the listener drops the view's reference back to the fragment.
        view2131230976.setOnClickListener(null);
        view2131230976 = null;
    }
}
