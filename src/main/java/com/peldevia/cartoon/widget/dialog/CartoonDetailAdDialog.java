/*
 * Ad popup that builds its AlertDialog on the first show and reuses it after that. The dismiss
 * listener can be set before or after that point, because it is stored and applied at creation.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.peldevia.cartoon.R;

/**
 * 阅读页连续阅读一段时间后弹出的广告：一张图、一句提示和关闭按钮
 */
public class CartoonDetailAdDialog {
    private final Activity mActivity;
    private AlertDialog mAlertDialog;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public CartoonDetailAdDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        // A finishing activity cannot show a dialog, so the call returns without building one.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mAlertDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_cartoon_detail_ad_dialog, null);
            // The close text only dismisses; anything that should follow closing goes through the
            // dismiss listener.
            view.findViewById(R.id.closeTextView).setOnClickListener(v -> dismiss());
            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .create();
            mAlertDialog.setOnDismissListener(mOnDismissListener);
        }
        // Keeps a second show call from showing the dialog again while it is visible.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * False before the first show, since the dialog does not exist yet.
     */
    public boolean isShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    /**
     * 关闭弹窗时的回调（阅读计时在弹窗关闭后继续）
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        if (mAlertDialog != null) {
            mAlertDialog.setOnDismissListener(listener);
        }
    }
}
