/*
 * Fills TodayUpdateActivity's tab strip and view pager fields from a layout, and clears them again
 * in unbind.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

/**
 * Binds the day tabs and their pager. unbind may run once.
 */
public class TodayUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set while bound; unbind nulls it before clearing the fields, and a null value makes a later
     * unbind throw.
     */
    private TodayUpdateActivity target;

    @UiThread
    public TodayUpdateActivity_ViewBinding(TodayUpdateActivity target) {
        // Without a source view, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayUpdateActivity_ViewBinding(TodayUpdateActivity target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of another type throws, and the message
        // names the field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners were set, so clearing the two fields is all unbind has to undo.
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
