package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.BR;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ExchangeTicketActivityData;

public class ActivityExchangeTicketBindingImpl extends ActivityExchangeTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the id'd views take slots 1 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyEditText, 1);
        sViewsWithIds.put(R.id.submitTextView, 2);
        sViewsWithIds.put(R.id.descTextView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityExchangeTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExchangeTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No expression reads data, so nothing is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ClearEditText) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag was only needed to find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 is data, 0x2 means everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ExchangeTicketActivityData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The layout declares data but no view reads it, so it is only stored: no registration, no
     * rebind.
     */
    @Override
    public void setData(@Nullable ExchangeTicketActivityData Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions: a pass only clears the flags.
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
