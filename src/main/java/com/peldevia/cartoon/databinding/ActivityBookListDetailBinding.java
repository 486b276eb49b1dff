/*
 * Abstract binding for the layout activity_book_list_detail, which has no variables and exposes
 * only its BaseRecyclerView. The static inflate and bind overloads pass that layout id to
 * DataBindingUtil, and the shorter overloads supply the default DataBindingComponent.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public abstract class ActivityBookListDetailBinding extends ViewDataBinding {

    @NonNull
    public final BaseRecyclerView baseRecyclerView;

    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observable objects it
     * tracks.
     */
    protected ActivityBookListDetailBinding(DataBindingComponent bindingComponent,
                                            View root,
                                            int localFieldCount,
                                            BaseRecyclerView baseRecyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.baseRecyclerView = baseRecyclerView;

    }

    @NonNull
    public static ActivityBookListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.<ActivityBookListDetailBinding>inflate(inflater, R.layout.activity_book_list_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookListDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching the view.
        return DataBindingUtil.<ActivityBookListDetailBinding>inflate(inflater, R.layout.activity_book_list_detail, null, false, bindingComponent);
    }

    public static ActivityBookListDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBookListDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must be the root of an activity_book_list_detail layout for the cast
        // to hold.
        return (ActivityBookListDetailBinding) bind(bindingComponent, view, R.layout.activity_book_list_detail);

    }
}
