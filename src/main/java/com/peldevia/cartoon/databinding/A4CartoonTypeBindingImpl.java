/*
 * Concrete binding that finds the views of a4_cartoon_type, observes the ViewBean, and on each
 * rebind turns its margin into a top margin for flag1 or a bottom margin for flag2. Dirty bits
 * record why a rebind is needed: 0x1 when the bean is replaced or reports a full change, 0x2 when
 * margin changes, and 0x4 for a full invalidation. executeBindings takes a copy of the bits and
 * clears them under the lock, then pushes the values out. A margin of -12 gives flag1 a top margin
 * of 12 and flag2 a bottom margin of 0, a margin of 12 the reverse, and 0 gives both 0.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.BR;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.fragment.A4_CartoonTypeFragment;
import com.peldevia.cartoon.util.DataBindingUtil;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

public class A4CartoonTypeBindingImpl extends A4CartoonTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.titleClickLayout, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.searchImageView, 7);
        sViewsWithIds.put(R.id.baseRecyclerView, 8);
        sViewsWithIds.put(R.id.customScreenView, 9);
        sViewsWithIds.put(R.id.nodataTextView, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public A4CartoonTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10: the root, the two flags and the eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private A4CartoonTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, which setData uses for the bean at
        // index 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (BaseRecyclerView) bindings[8]
                , (CustomRecommandScreenView) bindings[9]
                , (View) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[10]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (FakeBoldTextView) bindings[5]
        );
        // The binding tags on flag1, flag2 and the root are no longer needed once the views are
        // found, so they are cleared.
        this.flag1.setTag(null);
        this.flag2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first bind, so the margins are applied even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, so every earlier bit is replaced by the
            // full-invalidation bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data variable is known here; any other id returns false.
        boolean variableSet = true;
        // variable id of "data"
        if (BR.data == variableId) {
            setData((A4_CartoonTypeFragment.ViewBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable A4_CartoonTypeFragment.ViewBean Data) {
        // Registers a change listener on the new bean in slot 0, which replaces the listener on
        // the previous bean.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying BR.data and requesting a rebind makes the new bean's margin take effect on the
        // next frame.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot, so any other slot reports no change.
                return onChangeData((A4_CartoonTypeFragment.ViewBean) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells ViewDataBinding to schedule a rebind; changes to other properties
     * return false and are ignored.
     */
    private boolean onChangeData(A4_CartoonTypeFragment.ViewBean Data, int fieldId) {
        // 0: whole object changed, 3: margin changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.margin) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        A4_CartoonTypeFragment.ViewBean data = mData;
        int dataMargin = 0;
        int dataMarginValue = 0;
        boolean dataMarginValueNeg = false;
        boolean dataMarginValuePos = false;

        // Any of the three low bits (data replaced, margin changed, full invalidation) means the
        // margin must be read again.
        if ((dirtyFlags & 0x7L) != 0) {


            // A null bean leaves dataMargin at 0, which clears both margins.
            if (data != null) {
                // read data.margin
                dataMargin = data.getMargin();
            }
            // read data.margin > 0
            dataMarginValuePos = dataMargin > 0;
            // read data.margin < 0
            dataMarginValueNeg = dataMargin < 0;
            // The bits 0x8 to 0x40 record which branch the sign took; only 0x10 (negative) is read
            // later.
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataMarginValuePos) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataMarginValueNeg) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Negation turns a negative margin into a positive top margin for flag1.
        if ((dirtyFlags & 0x10L) != 0) {
            // read -(data.margin)
            dataMarginValue = -(dataMargin);
        }

        int dataMarginValueInt = 0;
        int flag1MarginTopDataMarginInt = 0;

        // At most one of the two values is non-zero, because a margin cannot be both positive and
        // negative.
        if ((dirtyFlags & 0x7L) != 0) {
            if (dataMarginValuePos) {
                dataMarginValueInt = dataMargin;
            }
            if (dataMarginValueNeg) {
                flag1MarginTopDataMarginInt = dataMarginValue;
            }
        }
        // Both views are always set together, so the flag that is not chosen is reset to 0.
        if ((dirtyFlags & 0x7L) != 0) {
            DataBindingUtil.setMarginTop(this.flag1, flag1MarginTopDataMarginInt);
            DataBindingUtil.setMarginBottom(this.flag2, dataMarginValueInt);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
