/*
 * Single-choice dialog. addData appends options to two parallel lists, and show builds one radio
 * button per option in a new layout each time, replacing any dialog it showed before. The submit
 * button stays disabled until an option is checked, then passes that option's id to the listener.
 * destory releases the activity and listener, after which show does nothing.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.AutoSizeTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表弹窗（如举报类型）：标题、选项、取消和提交按钮。
 * 选中一项后提交按钮才可用，提交时把选中项的 id 和提交按钮的 view id 交给监听
 */
public class CartoonListDialog {
    private Activity mActivity;
    private AlertDialog mAlertDialog;
    private String mTitleName;
    private String mCancleName = "取消";
    private String mSubmitName = "确定";
    private OnDialogSubmitListener mSubmitListener;
    /**
     * mIds and mTitles are filled together by addData, so index i in one matches index i in the
     * other. Duplicates are kept, and nothing removes entries.
     */
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public CartoonListDialog(Activity activity) {
        mActivity = activity;
    }

    public CartoonListDialog setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public CartoonListDialog setCancleName(String cancleName) {
        mCancleName = cancleName;
        return this;
    }

    public CartoonListDialog setSubmitName(String submitName) {
        mSubmitName = submitName;
        return this;
    }

    public CartoonListDialog setDialogSubmitListener(OnDialogSubmitListener listener) {
        mSubmitListener = listener;
        return this;
    }

    /**
     * 添加一个选项
     */
    public void addData(String id, String title) {
        mIds.add(id);
        mTitles.add(title);
    }

    /**
     * 每次显示都重新列出选项，没有默认选中项
     */
    public void show() {
        // Also covers the state after destory, which sets mActivity to null.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_cartoon_list_dialog, null);
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        TextView cancleTextView = view.findViewById(R.id.cancleTextView);
        TextView submitTextView = view.findViewById(R.id.submitTextView);

        titleTextView.setText(mTitleName);
        titleTextView.setVisibility(TextUtils.isEmpty(mTitleName) ? View.GONE : View.VISIBLE);

        // Padding is converted once for all buttons; setTextSize(15) is in sp.
        int padding = AutoSizeTool.dp2px(10);
        for (int i = 0; i < mTitles.size(); i++) {
            // Ids are assigned as i + 1. With three options the second button gets id 2, and
            // submit maps that back to mIds.get(1).
            AppCompatRadioButton radioButton = new AppCompatRadioButton(mActivity);
            // 选项的 view id 即在列表中的序号
            radioButton.setId(i + 1);
            radioButton.setText(mTitles.get(i));
            radioButton.setTextColor(0xff313131);
            radioButton.setTextSize(15);
            radioButton.setPadding(padding, padding, padding, padding);
            radioGroup.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        }

        submitTextView.setText(mSubmitName);
        // No option starts checked, so submit stays disabled until the group reports an id other
        // than View.NO_ID.
        submitTextView.setEnabled(false);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> submitTextView.setEnabled(checkedId != View.NO_ID));
        submitTextView.setOnClickListener(v -> {
            // The bounds check covers a checked id that does not map into mIds.
            int index = radioGroup.getCheckedRadioButtonId() - 1;
            if (index < 0 || index >= mIds.size()) {
                return;
            }
            dismiss();
            if (mSubmitListener != null) {
                // The second argument is the submit button's own view id, not the option's.
                mSubmitListener.submit(mIds.get(index), v.getId());
            }
        });

        cancleTextView.setText(mCancleName);
        cancleTextView.setVisibility(TextUtils.isEmpty(mCancleName) ? View.GONE : View.VISIBLE);
        // Cancel only dismisses; the listener is not told.
        cancleTextView.setOnClickListener(v -> dismiss());

        // Closes the dialog from an earlier show before mAlertDialog is replaced.
        dismiss();
        mAlertDialog = new AlertDialog.Builder(mActivity, R.style.NoFrameDialogStyle)
                .setView(view)
                .show();
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * 关闭弹窗并放开 Activity 和监听
     */
    public void destory() {
        // Dismisses before dropping the references so an open dialog does not stay on screen.
        dismiss();
        mAlertDialog = null;
        mActivity = null;
        mSubmitListener = null;
    }

    public interface OnDialogSubmitListener {
        void submit(String id, int viewId);
    }
}
