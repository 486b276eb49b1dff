/*
 * Draws a guide overlay in up to two steps, VIP then ticket, each pointing at an icon in the
 * A5_UserInfoFragment passed through setUserInfoFragmentWeakReference. init picks the first step
 * from the AppConfig flags. onResume uses MakeHoleView to cut a hole around the matching icon and
 * places the hint image beside it. Each tap clears that step's flag in AppConfig and moves on or
 * hides the overlay.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.widget.MakeHoleView;

import java.lang.ref.WeakReference;

public class UserGuideFragment extends BaseFragment {

    @BindView(R.id.parentLayout)
    FrameLayout mParentLayout;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.makeHoleView)
    MakeHoleView mMakeHoleView;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    /**
     * Held weakly and may be null or cleared; each use checks it first, except
     * setTicketImageLayout, which relies on its callers to check.
     */
    private WeakReference<A5_UserInfoFragment> mWeakReference;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_guide;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // The VIP step needs both its flag and VIP base info; when neither step applies, the whole
        // overlay is hidden.
        if (AppConfig.getIsShowUserGuideVip() && AppConfig.isBaseInfoDataVip()) {
            mImageView1.setVisibility(View.VISIBLE);
        } else if (AppConfig.getIsShowUserGuideTicket()) {
            mImageView2.setVisibility(View.VISIBLE);
        } else {
            mParentLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.parentLayout)
    public void onClick(View view) {
        if (view.getId() == R.id.parentLayout) {
            if (mImageView1.getVisibility() == View.VISIBLE) {
                AppConfig.setIsUserGuideVip(false);
                mImageView1.setVisibility(View.GONE);
                if (AppConfig.getIsShowUserGuideTicket()) {
                    mImageView2.setVisibility(View.VISIBLE);
                    // Moving to the ticket step positions it at once if the user fragment is still
                    // reachable; otherwise it is positioned on the next onResume.
                    if (mWeakReference != null && mWeakReference.get() != null) {
                        setTicketImageLayout();
                    }
                } else {
                    mParentLayout.setVisibility(View.GONE);
                }
            } else if (mImageView2.getVisibility() == View.VISIBLE) {
                AppConfig.setIsUserGuideTicket(false);
                mParentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setEvent(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWeakReference != null && mWeakReference.get() != null) {
            if (mImageView1.getVisibility() == View.VISIBLE) {
                ImageView leftImageView = mWeakReference.get().getVipCommonItem().getLeftImageView();
                int locations[] = new int[2];
                // 获取在当前窗口内的绝对坐标
                leftImageView.getLocationInWindow(locations);
                // Half the icon height offsets both x and y, which centres the hole on a square
                // icon, and the full height is passed as the hole's size; an icon at (40, 600)
                // with height 60 gives (70, 630, 60).
                int halfHeight = leftImageView.getHeight() / 2;
                mMakeHoleView.setValue(locations[0] + halfHeight, locations[1] + halfHeight, halfHeight * 2);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView1.getLayoutParams();
                // The hint sits right of the icon, level with its bottom edge, and the VIP image
                // is raised by 138 dp; for the icon above, the left margin is 100 and the top is
                // 660 minus 138 dp.
                layoutParams.leftMargin = locations[0] + halfHeight * 2;
                layoutParams.topMargin = locations[1] + halfHeight * 2 - AutoSizeTool.dp2px(138);
                mImageView1.requestLayout();
            } else if (mImageView2.getVisibility() == View.VISIBLE) {
                setTicketImageLayout();
            }
        }
    }

    private void setTicketImageLayout() {
        // Same placement as the VIP step but for the ticket item's icon and with no upward shift;
        // callers must first check that the weak reference still holds the fragment.
        ImageView leftImageView = mWeakReference.get().getTicketCommonItem().getLeftImageView();
        int locations[] = new int[2];
        // 获取在当前窗口内的绝对坐标
        leftImageView.getLocationInWindow(locations);
        int halfHeight = leftImageView.getHeight() / 2;
        mMakeHoleView.setValue(locations[0] + halfHeight, locations[1] + halfHeight, halfHeight * 2);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView2.getLayoutParams();
        layoutParams.leftMargin = locations[0] + halfHeight * 2;
        layoutParams.topMargin = locations[1] + halfHeight * 2;
        mImageView2.requestLayout();
    }

    public void setUserInfoFragmentWeakReference(WeakReference<A5_UserInfoFragment> mWeakReference) {
        this.mWeakReference = mWeakReference;
    }
}
