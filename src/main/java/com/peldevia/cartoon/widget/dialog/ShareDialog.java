/*
 * Runs the share flow in a bottom sheet. show() fetches the share info from the network until one
 * request succeeds, caches it in mData, and then builds or reshows the sheet. The sheet offers
 * sharing an image or sharing text; shareText holds the active choice and updateImageView marks
 * it. Submit closes the sheet and either opens a dialog for copying the share text or, once the
 * storage permission check succeeds, downloads the share image with Glide and stores it in the
 * gallery. dismiss() closes the sheet and any follow-up dialog it opened.
 */
package com.peldevia.cartoon.widget.dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class ShareDialog implements View.OnClickListener {
    BaseActivity mActivity;
    AlertDialog mAlertDialog;

    ShareActivityActivityData mData;

    SaveImageSuccessDialog mSaveImageSuccessDialog;

    private ImageView mCloseImageView;
    private LinearLayout mLayout1;
    private ImageView mImageImageView;
    private LinearLayout mLayout2;
    private ImageView mTextImageView;
    private TextView mSubmitTextView;


    /**
     * False selects the image option and true the text option; it starts on image and keeps its
     * value across reshows.
     */
    private boolean shareText = false;
    private CartoonDialog mCopyLinkDialog;

    public ShareDialog(BaseActivity activity) {
        mActivity = activity;
    }


    /**
     * Does nothing without an activity; while mData is null each call requests the share info
     * again, and a failure only shows the server message without opening the sheet.
     */
    public void show() {
        if (mActivity == null) {
            return;
        }
        if (mData == null) {
            mActivity.sendWithMasking(NetWorkApi.getApi().getShareInfo(), new NetworkUtil.OnNetworkResponseListener<ShareActivityActivityData>() {
                @Override
                public void onSuccess(ShareActivityActivityData returndData) {
                    mData = returndData;
                    initView();
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                }
            });
        } else {
            initView();
        }


    }

    /**
     * Builds the sheet once, then only reshows it on later calls.
     */
    private void initView() {
        if (mAlertDialog == null) {
            final View view = View.inflate(mActivity, R.layout.dialog_share_dialog, null);
            initView(view);

            mLayout1.setOnClickListener(this);
            mLayout2.setOnClickListener(this);
            mCloseImageView.setOnClickListener(this);
            mSubmitTextView.setOnClickListener(this);

            // Marks the current choice before the sheet first appears.
            updateImageView();
            // MATCH_PARENT for both width and height, so the content fills the
            // bottom-anchored dialog.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.DefaultDialogStyle)
                    .setView(view)
                    .show();
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
        // Builder.show() has already displayed a new sheet, so this branch, and the analytics
        // event in it, runs only when an already built sheet is shown again.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            MobclickAgent.onEvent(mActivity, "share", "huawei_com.pot.atocartoon");
        }
    }

    /**
     * Stores the child views in fields so onClick and updateImageView can use them after
     * inflation.
     */
    private void initView(View view) {
        mCloseImageView = view.findViewById(R.id.closeImageView);
        mLayout1 = view.findViewById(R.id.layout1);
        mImageImageView = view.findViewById(R.id.imageImageView);
        mLayout2 = view.findViewById(R.id.layout2);
        mTextImageView = view.findViewById(R.id.textImageView);
        mSubmitTextView = view.findViewById(R.id.submitTextView);
    }

    /**
     * Handles the four clickable views; the two option rows only set shareText and redraw the
     * marks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImageView:
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                break;
            case R.id.layout1:
                shareText = false;
                updateImageView();
                break;
            case R.id.layout2:
                shareText = true;
                updateImageView();
                break;
            case R.id.submitTextView:

                // The sheet closes before the chosen action, so the copy dialog or the saved image
                // follows it.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }

                if (mData == null) {
                    return;
                }

                if (shareText) {
                    // Joins the share text, the share key in brackets and the link into one
                    // string, which is both shown in the dialog and copied.
                    String text = String.format("%s（兑换邀请码：%s）%s", mData.getShare_info(), mData.getShare_key(), mData.getShare_link());
                    mCopyLinkDialog = new CartoonDialog(mActivity).setTitleName("复制以下链接去分享")
                            .setDescName(text)
                            .setCancleName("再考虑下")
                            .setSubmitName("复制链接")
                            .setDialogSubmitListener(() -> {
                                CommonUtils.copyText(mActivity, text);
                                ToastUtil.show("已成功复制推广链接，快去分享吧");
                            }).show();

                } else {
                    // The image is loaded and saved only in the success callback of the
                    // write-storage permission check.
                    mActivity.checkPermission("保存图片", new OnCheckPermissionListener() {
                        @Override
                        public void success() {
                            // 推广图存入相册后提示保存成功
                            Glide.with(mActivity).asBitmap().load(mData.getShare_img()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // insertImage returns null when the gallery insert fails, and
                                    // then the toast is shown instead of the success dialog.
                                    if (MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), resource, "share", null) == null) {
                                        ToastUtil.show("保存失败");
                                        return;
                                    }
                                    // Kept in a field so dismiss() can close it.
                                    mSaveImageSuccessDialog = new SaveImageSuccessDialog(mActivity);
                                    mSaveImageSuccessDialog.show();
                                }

                                // Nothing to release here, because the bitmap is used only inside
                                // onResourceReady.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                        }

                        @Override
                        public boolean fail() {
                            return false;
                        }
                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives the two option rows opposite icons, chosen from shareText, so exactly one of them
     * carries each icon.
     */
    private void updateImageView() {
        mImageImageView.setImageResource(shareText ? R.mipmap.icon_shoucang_weixuanzhong : R.mipmap.icon_shoucang_xuanzhong);
        mTextImageView.setImageResource(shareText ? R.mipmap.icon_shoucang_xuanzhong : R.mipmap.icon_shoucang_weixuanzhong);
    }

    /**
     * Closes the sheet plus any copy or save-success dialog, and clears those two fields so later
     * flows create new dialogs.
     */
    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }

        if(mSaveImageSuccessDialog != null){
            mSaveImageSuccessDialog.dismiss();
            mSaveImageSuccessDialog = null;
        }

        if(mCopyLinkDialog != null){
            mCopyLinkDialog.dismiss();
            mCopyLinkDialog = null;
        }
    }
}
