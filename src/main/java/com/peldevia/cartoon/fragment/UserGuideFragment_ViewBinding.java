/*
 * Finds the guide overlay, two images and a MakeHoleView in the given root view, stores them on
 * the fragment, and routes clicks on the overlay to its onClick through a debouncing listener.
 * unbind must run at most once: it clears the fields, detaches the listener and drops the saved
 * view.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.MakeHoleView;

/**
 * Binds the guide overlay's views and the tap on the whole overlay.
 */
public class UserGuideFragment_ViewBinding implements Unbinder {
    private UserGuideFragment target;

    private View view2131231147;

    @UiThread
    public UserGuideFragment_ViewBinding(final UserGuideFragment target, View source) {
        this.target = target;

        View view;
        // The overlay is a field and the click target; it is kept so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onClick'");
        target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", FrameLayout.class);
        // view2131231147 is the only handle unbind has on the overlay once the fragment's field is
        // cleared, so it is nulled last, after the listener is removed.
        view2131231147 = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick checks the id of the view it gets.
                target.onClick(p0);
            }
        });
        target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
        target.mMakeHoleView = Utils.findRequiredViewAsType(source, R.id.makeHoleView, "field 'mMakeHoleView'", MakeHoleView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGuideFragment target = this.target;
        // A second unbind throws here before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mParentLayout = null;
        target.mImageView1 = null;
        target.mMakeHoleView = null;
        target.mImageView2 = null;

        view2131231147.setOnClickListener(null);
        view2131231147 = null;
    }
}
