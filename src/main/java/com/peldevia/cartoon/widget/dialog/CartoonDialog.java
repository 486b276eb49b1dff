/*
 * Builder-style confirm dialog. Setters store the title, description, button names, listeners and
 * options on this object. show inflates a fresh layout from them, closes any dialog it showed
 * earlier and opens a new one. The static show chains the common setters and returns the instance
 * so the caller can dismiss it later. Button taps dismiss first, then call the matching listener.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;

/**
 * 通用的提示框：标题、说明、可选的提示图片，取消和确定两个按钮。
 * 取消按钮名为空时不显示取消按钮
 */
public class CartoonDialog {
    private final Activity mActivity;
    private AlertDialog mAlertDialog;
    private String mTitleName;
    private CharSequence mDescName;
    /**
     * Default button labels. An empty cancel name hides the cancel button, while the submit button
     * shows whatever name is set.
     */
    private String mCancleName = "取消";
    private String mSubmitName = "确定";
    /**
     * Passed to AlertDialog.Builder.setCancelable, so false keeps the back key from closing the
     * dialog.
     */
    private boolean mCancelable = true;
    private boolean mShowCloseImageView;
    /**
     * 0 means no hint image: the image view is hidden and no resource is set.
     */
    private int mHintImageResId;
    private OnDialogSubmitListener mSubmitListener;
    private OnDialogCancleListener mCancleListener;

    public CartoonDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shortcut for a title, a description and a submit listener, keeping the default button names.
     */
    public CartoonDialog(Activity activity, String title, String desc, OnDialogSubmitListener submitListener) {
        this(activity);
        mTitleName = title;
        mDescName = desc;
        mSubmitListener = submitListener;
    }

    /**
     * Each argument goes to one setter. Null listeners are allowed because the taps check them
     * before calling.
     */
    public static CartoonDialog show(BaseActivity activity, String title, CharSequence desc, String cancleName, OnDialogCancleListener cancleListener,
                                     String submitName, OnDialogSubmitListener submitListener) {
        return new CartoonDialog(activity).setTitleName(title).setDescName(desc)
                .setCancleName(cancleName).setDialogCancleListener(cancleListener)
                .setSubmitName(submitName).setDialogSubmitListener(submitListener)
                .show();
    }

    public CartoonDialog setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public CartoonDialog setDescName(CharSequence descName) {
        mDescName = descName;
        return this;
    }

    public CartoonDialog setCancleName(String cancleName) {
        mCancleName = cancleName;
        return this;
    }

    public CartoonDialog setSubmitName(String submitName) {
        mSubmitName = submitName;
        return this;
    }

    public CartoonDialog setDialogSubmitListener(OnDialogSubmitListener listener) {
        mSubmitListener = listener;
        return this;
    }

    public CartoonDialog setDialogCancleListener(OnDialogCancleListener listener) {
        mCancleListener = listener;
        return this;
    }

    public CartoonDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public CartoonDialog setShowCloseImageView(boolean show) {
        mShowCloseImageView = show;
        return this;
    }

    public CartoonDialog setHintImageResId(int resId) {
        mHintImageResId = resId;
        return this;
    }

    /**
     * 每次显示都按当前的设置重新填写内容
     */
    public CartoonDialog show() {
        // Returns this without showing, so callers chain the same way in both cases.
        if (mActivity.isFinishing()) {
            return this;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_cartoon_dialog, null);
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView descTextView = view.findViewById(R.id.descTextView);
        ImageView hintImageView = view.findViewById(R.id.hintImageView);
        TextView cancleTextView = view.findViewById(R.id.cancleTextView);
        TextView submitTextView = view.findViewById(R.id.submitTextView);

        titleTextView.setText(mTitleName);
        // An empty title removes the title row instead of leaving a blank gap.
        titleTextView.setVisibility(TextUtils.isEmpty(mTitleName) ? View.GONE : View.VISIBLE);
        // The description is set as given, so a styled CharSequence keeps its spans.
        descTextView.setText(mDescName);
        hintImageView.setVisibility(mHintImageResId == 0 ? View.GONE : View.VISIBLE);
        if (mHintImageResId != 0) {
            hintImageView.setImageResource(mHintImageResId);
        }
        view.findViewById(R.id.closeImageView).setVisibility(mShowCloseImageView ? View.VISIBLE : View.GONE);
        // The close icon only dismisses and calls neither listener.
        view.findViewById(R.id.closeImageView).setOnClickListener(v -> dismiss());
        cancleTextView.setText(mCancleName);
        cancleTextView.setVisibility(TextUtils.isEmpty(mCancleName) ? View.GONE : View.VISIBLE);
        // The dialog closes before the listener runs. If the listener calls show again, the new
        // dialog is not closed by this tap.
        cancleTextView.setOnClickListener(v -> {
            dismiss();
            if (mCancleListener != null) {
                mCancleListener.cancle();
            }
        });
        submitTextView.setText(mSubmitName);
        submitTextView.setOnClickListener(v -> {
            dismiss();
            if (mSubmitListener != null) {
                mSubmitListener.submit();
            }
        });

        // Closes the dialog from an earlier show. mAlertDialog is replaced next, and the old
        // dialog could no longer be dismissed through this object.
        dismiss();
        // Builder.show creates and shows the dialog in one step.
        mAlertDialog = new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                .setView(view)
                .setCancelable(mCancelable)
                .show();
        return this;
    }

    /**
     * Does nothing before the first show or when the dialog is already closed.
     */
    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public interface OnDialogSubmitListener {
        void submit();
    }

    public interface OnDialogCancleListener {
        void cancle();
    }
}
