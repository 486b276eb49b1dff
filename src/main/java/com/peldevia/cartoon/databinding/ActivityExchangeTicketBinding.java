/*
 * Declares the views and the data variable that the activity_exchange_ticket binding exposes, and
 * leaves setData to the concrete ActivityExchangeTicketBindingImpl. Each static inflate or bind
 * overload either fills in the default DataBindingComponent and delegates, or hands the layout id
 * to DataBindingUtil, which builds the concrete binding and returns it typed as this class. The
 * subclass constructor passes in the views once, and they never change afterwards.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ExchangeTicketActivityData;

/**
 * Binding for layout activity_exchange_ticket: the key field, the submit button and the rules
 * text, plus the layout variable "data".
 */
public abstract class ActivityExchangeTicketBinding extends ViewDataBinding {

    /**
     * Filled from mapped slot 3; the key field and the submit button come from slots 1 and 2, as
     * the implementation passes them in.
     */
    @NonNull
    public final TextView descTextView;
    @NonNull
    public final ClearEditText keyEditText;
    @NonNull
    public final TextView submitTextView;
    /**
     * Set only through setData in the implementation.
     */
    @Bindable
    protected ExchangeTicketActivityData mData;

    /**
     * localFieldCount is the number of observable objects the base class can watch. The
     * implementation passes 0 because no view expression reads data.
     */
    protected ActivityExchangeTicketBinding(DataBindingComponent bindingComponent,
                                            View root,
                                            int localFieldCount,
                                            TextView descTextView,
                                            ClearEditText keyEditText,
                                            TextView submitTextView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.descTextView = descTextView;
        this.keyEditText = keyEditText;
        this.submitTextView = submitTextView;
    }

    /**
     * The implementation only stores the value, so a call changes no view.
     */
    public abstract void setData(@Nullable ExchangeTicketActivityData data);

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityExchangeTicketBinding>inflate(inflater, R.layout.activity_exchange_ticket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout is inflated detached, so the root's layout parameters are not
        // resolved against any container until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityExchangeTicketBinding>inflate(inflater, R.layout.activity_exchange_ticket, null, false, bindingComponent);
    }

    public static ActivityExchangeTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_exchange_ticket, or the cast fails.
     */
    public static ActivityExchangeTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExchangeTicketBinding) bind(bindingComponent, view, R.layout.activity_exchange_ticket);
    }
}
