/*
 * Fills the share page's views from a ShareActivityActivityData and keeps three of its texts in
 * step with it. setData registers the object in observable slot 0, marks it dirty and asks for a
 * rebind. Later property changes arrive through onFieldChange and onChangeData, which only set
 * dirty bits. executeBindings takes and clears the bits under the lock, reads the properties those
 * bits cover and sets text only on the matching views. mDirtyFlags is the state these methods
 * share, and each method that touches it does so inside synchronized (this).
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.BR;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;

/**
 * Shows data.share_info, data.share_key and data.share_count. share_img and share_link are not
 * bound: ShareActivity loads the image and draws the QR code of the link itself.
 */
public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slots 1 to 3 are the bound text views tagged binding_1 to
        // binding_3, and 4 to 13 are the id'd views listed here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.nestScrollView, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.qrCodeImagView, 7);
        sViewsWithIds.put(R.id.submitTextView, 8);
        sViewsWithIds.put(R.id.duihuanTextView, 9);
        sViewsWithIds.put(R.id.leijiTextView, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.desc2, 12);
        sViewsWithIds.put(R.id.backImageView, 13);
    }

    /**
     * The root and the three bound text views are kept here because they are not passed to the
     * base constructor.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of slots, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots: data is watched in slot 0, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
                , (ImageView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (ImageView) bindings[6]
                , (TextView) bindings[10]
                , (NestedScrollView) bindings[5]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[11]
                , (SmartRefreshLayout) bindings[4]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each view's binding tag is cleared once it is mapped. setRootTag then tags the root with
        // this binding so the binding can be found from it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x10, so the first pass that requestRebind schedules fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 data replaced, 0x2 share_info, 0x4 share_key, 0x8 share_count
            // changed, 0x10 everything.
            mDirtyFlags = 0x10L;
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
            setData((ShareActivityActivityData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ShareActivityActivityData Data) {
        // Moves the observer from the previous data object to this one, so an object that has been
        // replaced no longer triggers rebinds; null just drops the old one.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            // 0x1 is in all three text masks (0x13, 0x15 and 0x19), so a new data object refreshes
            // every text.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that the data variable changed.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((ShareActivityActivityData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(ShareActivityActivityData Data, int fieldId) {
        // share_link and share_img are read by no view here, so their changes need no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                // A whole-object change is handled like replacing data and refreshes all three
                // texts.
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.share_info) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.share_key) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.share_count) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Returning false tells the base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared before any work, so a change that arrives during the
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareActivityActivityData data = mData;
        String dataShareInfo = null;
        String dataShareKey = null;
        int dataShareCount = 0;
        String mboundView3ShareInviteCountDataShareCount = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 covers everything, data replaced, and share_info. Example: only share_key
            // changes, so the flags are 0x4; 0x4 & 0x13 is 0, so share_info is not read and
            // mboundView1 keeps its text.
            if ((dirtyFlags & 0x13L) != 0) {
                // Null data leaves the texts empty.
                if (data != null) {
                    // read data.share_info
                    dataShareInfo = data.getShare_info();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.share_key
                    dataShareKey = data.getShare_key();
                }
            }
            // The string is formatted even when data is null, with count 0. With a count of 5, the
            // text is share_invite_count formatted with 5.
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.share_count
                    dataShareCount = data.getShare_count();
                }
                // read @string/share_invite_count(data.share_count)
                mboundView3ShareInviteCountDataShareCount = mboundView3.getResources().getString(R.string.share_invite_count, dataShareCount);
            }
        }
        // The setters repeat the masks of the reading step, so a text is set only when its value
        // was just computed.
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView1.setText(dataShareInfo);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView2.setText(dataShareKey);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView3.setText(mboundView3ShareInviteCountDataShareCount);
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
