/*
 * Holds the tab strip and pager of activity_today_update and creates the binding for that layout.
 * Each static overload either supplies DataBindingUtil's default component and delegates, or
 * passes the layout id to DataBindingUtil. DataBindingUtil builds the concrete
 * ActivityTodayUpdateBindingImpl and returns it typed as this class. The subclass constructor
 * supplies both views once.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

/**
 * Binding for layout activity_today_update: the day tabs and their pager. It has no variables.
 */
public abstract class ActivityTodayUpdateBinding extends ViewDataBinding {

    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The implementation passes 0 for localFieldCount because nothing in the layout is observed,
     * and hands in the views from slots 1 and 2.
     */
    protected ActivityTodayUpdateBinding(DataBindingComponent bindingComponent,
                                         View root,
                                         int localFieldCount,
                                         SlidingTabLayout tabLayout,
                                         ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);

        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTodayUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTodayUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTodayUpdateBinding>inflate(inflater, R.layout.activity_today_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTodayUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTodayUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null as the parent and false for attaching, so the returned root is in no view
        // group and the caller must add it.
        return DataBindingUtil.<ActivityTodayUpdateBinding>inflate(inflater, R.layout.activity_today_update, null, false, bindingComponent);
    }

    public static ActivityTodayUpdateBinding bind(@NonNull View view) {
        // Looks up the binding with the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_today_update, or the cast fails.
     */
    public static ActivityTodayUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTodayUpdateBinding) bind(bindingComponent, view, R.layout.activity_today_update);
    }
}
