/*
 * Gives the activity_share screen typed access to its views and its data variable. The inflate
 * overloads build the layout and its binding in one step, and bind attaches a binding to a view
 * inflated elsewhere. Every overload ends in DataBindingUtil with layout activity_share, and the
 * ones without a component pass the default one. After that, callers hand a data object to setData
 * and read the view fields directly. The view fields are fixed when the binding is built.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;

/**
 * Binding for layout activity_share. Each final field is a view with an id in that layout, and
 * mData holds the layout variable "data", whose key, share text and invite count the layout shows.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {

    /**
     * All ten view fields are final and are filled once by the constructor from views the subclass
     * has already found in the layout, so they stay valid for the whole life of the binding.
     */
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final TextView desc2;
    @NonNull
    public final TextView duihuanTextView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView leijiTextView;
    @NonNull
    public final NestedScrollView nestScrollView;
    @NonNull
    public final ImageView qrCodeImagView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView submitTextView;
    /**
     * Set only through setData in the implementation, which also schedules a rebind.
     */
    @Bindable
    protected ShareActivityActivityData mData;

    /**
     * Only the implementation calls this, after mapping the layout. localFieldCount is how many
     * observed objects it tracks: 1 there, for data.
     */
    protected ActivityShareBinding(DataBindingComponent bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ImageView backImageView,
                                   TextView desc2,
                                   TextView duihuanTextView,
                                   ImageView imageView,
                                   TextView leijiTextView,
                                   NestedScrollView nestScrollView,
                                   ImageView qrCodeImagView,
                                   RecyclerView recyclerView,
                                   SmartRefreshLayout refreshLayout,
                                   TextView submitTextView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.backImageView = backImageView;
        this.desc2 = desc2;
        this.duihuanTextView = duihuanTextView;
        this.imageView = imageView;
        this.leijiTextView = leijiTextView;
        this.nestScrollView = nestScrollView;
        this.qrCodeImagView = qrCodeImagView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.submitTextView = submitTextView;
    }

    /**
     * The implementation registers the object for property callbacks before storing it. With null,
     * the next pass sets the share info and key texts to null, but the invite count text is still
     * formatted, with a count of 0.
     */
    public abstract void setData(@Nullable ShareActivityActivityData data);

    /**
     * Returns whatever was last passed to setData, or null before any call. The views may lag
     * behind it until the pending rebind runs.
     */
    @Nullable
    public ShareActivityActivityData getData() {
        return mData;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return DataBindingUtil.<ActivityShareBinding>inflate(inflater, R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no layout params from a container.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is not attached anywhere.
        return DataBindingUtil.<ActivityShareBinding>inflate(inflater, R.layout.activity_share, null, false, bindingComponent);
    }

    /**
     * For a view that was inflated from activity_share without going through this class.
     */
    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_share, or the cast fails.
     */
    public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShareBinding) bind(bindingComponent, view, R.layout.activity_share);
    }
}
