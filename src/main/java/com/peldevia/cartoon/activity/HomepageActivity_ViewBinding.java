package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.peldevia.cartoon.R;

/**
 * Binds the home tab bar and the welcome view. The welcome view is bound as a plain View,
 * since the activity only changes its background and visibility.
 */
public class HomepageActivity_ViewBinding implements Unbinder {
    private HomepageActivity target;

    @UiThread
    public HomepageActivity_ViewBinding(HomepageActivity target) {
        // Without a source view, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
        this.target = target;

        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mWelcomeView = Utils.findRequiredView(source, R.id.welcomeView, "field 'mWelcomeView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;
        target.mWelcomeView = null;
    }
}
