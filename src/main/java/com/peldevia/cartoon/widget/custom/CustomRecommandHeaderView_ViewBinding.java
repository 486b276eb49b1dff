/*
 * Finds the header view's child views by id, stores them in the target's fields, and routes taps
 * on the toggle row to target.onClick. unbind clears those fields and the listener, and can run
 * only once per binding.
 */
package com.peldevia.cartoon.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

/**
 * Binds the four menu lists, the arrow and the toggle row of CustomRecommandHeaderView. Clicks on
 * the toggle row go to target.onClick.
 */
public class CustomRecommandHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private CustomRecommandHeaderView target;

    /**
     * Kept separately because unbind nulls the target's field before taking the click listener off
     * this view.
     */
    private View viewShowShaixuanView;

    @UiThread
    public CustomRecommandHeaderView_ViewBinding(CustomRecommandHeaderView target) {
        // The view inflates its layout into itself, so it is its own root for the lookups.
        this(target, target);
    }

    @UiThread
    public CustomRecommandHeaderView_ViewBinding(final CustomRecommandHeaderView target, View source) {
        this.target = target;

        View view;
        // These finders throw IllegalStateException naming the given field when the id is missing
        // or the view has the wrong type, so a layout change fails at binding time rather than
        // later.
        target.mMenu1RecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'mMenu1RecyclerView'", RecyclerView.class);
        target.mMenu2RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu2RecyclerView, "field 'mMenu2RecyclerView'", RecyclerView.class);
        target.mMenu3RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu3RecyclerView, "field 'mMenu3RecyclerView'", RecyclerView.class);
        target.mMenu4RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu4RecyclerView, "field 'mMenu4RecyclerView'", RecyclerView.class);
        target.mShowShaixuanImageView = Utils.findRequiredViewAsType(source, R.id.showShaixuanImageView, "field 'mShowShaixuanImageView'", ImageView.class);
        // Found untyped first because the same view receives both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.showShaixuanView, "field 'mShowShaixuanView' and method 'onClick'");
        target.mShowShaixuanView = Utils.castView(view, R.id.showShaixuanView, "field 'mShowShaixuanView'", LinearLayout.class);
        viewShowShaixuanView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomRecommandHeaderView target = this.target;
        // destory() nulls its Unbinder after the first call, so this never throws from there.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call hits the check above.
        this.target = null;

        target.mMenu1RecyclerView = null;
        target.mMenu2RecyclerView = null;
        target.mMenu3RecyclerView = null;
        target.mMenu4RecyclerView = null;
        target.mShowShaixuanImageView = null;
        target.mShowShaixuanView = null;

        viewShowShaixuanView.setOnClickListener(null);
        viewShowShaixuanView = null;
    }
}
