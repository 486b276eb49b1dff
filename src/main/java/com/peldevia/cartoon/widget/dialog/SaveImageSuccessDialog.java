/*
 * One-button notice built on the first show and reused after that. The button just dismisses it.
 * show does nothing while the activity is finishing or the dialog is already visible.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.peldevia.cartoon.R;

/**
 * 分享图片已保存到相册的提示
 */
public class SaveImageSuccessDialog {
    private final Activity mActivity;
    private AlertDialog mAlertDialog;

    public SaveImageSuccessDialog(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mAlertDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_save_image_success_dialog, null);
            view.findViewById(R.id.submitTextView).setOnClickListener(v -> dismiss());
            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .create();
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Does nothing before the first show or when the dialog is already closed.
     */
    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
