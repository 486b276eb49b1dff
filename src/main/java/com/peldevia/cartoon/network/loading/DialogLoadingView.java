/*
 * Shows a progress dialog from DialogFactory while a request runs, and dismisses the one it holds
 * when the request ends.
 */
package com.peldevia.cartoon.network.loading;

import android.support.v7.app.AlertDialog;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.base.BaseActivity;

/**
 * 对话框形式的等待提示
 */
public class DialogLoadingView implements ILoadingView {
    private final BaseActivity mActivity;
    private AlertDialog mDialog;

    public DialogLoadingView(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void showLoading() {
        // A finishing activity gets no dialog, so hideLoading then has nothing to dismiss.
        if (!mActivity.isFinishing()) {
            mDialog = DialogFactory.showProgress(mActivity, "", true);
        }
    }

    @Override
    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
