/*
 * Binds the activity's list, back image, title text and title layout fields to their views under a
 * given root, or the window's decor view, and routes clicks on the back image to the activity's
 * onClick; unbind clears all of them once.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CartoonCoverAcitivity_ViewBinding implements Unbinder {
    private CartoonCoverAcitivity target;

    /**
     * Keeps the back image view so unbind can remove the click listener set on it.
     */
    private View view2131230790;

    @UiThread
    public CartoonCoverAcitivity_ViewBinding(CartoonCoverAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartoonCoverAcitivity_ViewBinding(final CartoonCoverAcitivity target, View source) {
        this.target = target;

        View view;
        target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", com.a26c.android.frame.widget.BaseRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
        target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
        view2131230790 = view;
        // ButterKnife's debouncing listener forwards accepted clicks to target.onClick, which
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartoonCoverAcitivity target = this.target;
        // Throws on a second unbind, so the bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseRecyclerView = null;
        target.mBackImageView = null;
        target.mTitleTextView = null;
        target.mTitleLayout = null;

        // Removing the listener drops the reference its anonymous class holds to the activity.
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
    }
}
