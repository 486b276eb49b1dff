/*
 * Shows a rating dialog for a comic, in which the score equals the star count times two. A
 * non-negative score passed in is shown read-only, with the buttons hidden. A negative score opens
 * input mode: moving the bar updates mMyScore and the label, and submit hands that score to the
 * OnSubmitListener and closes the dialog. The dialog is built once on the first show() and reused
 * after that.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.ToastUtil;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class CustomScoreDialog {

    private AlertDialog alertDialog;
    private Activity mActivity;
    private OnSubmitListener mOnSubmitListener;

    /**
     * Score in points, twice the star count; a negative value means not yet rated, and every
     * rating change overwrites it, so it always holds what submit would send.
     */
    private int mMyScore; //我的打分
    private TextView mScoreTextView;

    public CustomScoreDialog(Activity activity, int myScore) {
        mActivity = activity;
        mMyScore = myScore;
    }


    /**
     * Builds the view and AlertDialog only on the first call; later calls just reshow the same
     * dialog, so the mode chosen from the constructor score and any score already picked stay as
     * they were.
     */
    public void show() {
        if (alertDialog == null) {
            final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_custom_score_dialog, null);
            mScoreTextView = view.findViewById(R.id.scoreTextView);
            ScaleRatingBar ratingBar = view.findViewById(R.id.ratingBar);
            TextView descTextView = view.findViewById(R.id.descTextView);
            TextView cancleTextView = view.findViewById(R.id.cancleTextView);
            TextView submitTextView = view.findViewById(R.id.submitTextView);
            LinearLayout bottomLayout = view.findViewById(R.id.bottomLayout);
            View dividerView = view.findViewById(R.id.dividerView);
            View emptyView = view.findViewById(R.id.emptyView);


            // Read-only mode: the bar is locked and shows the saved score, e.g. 7 points becomes
            // 3.5 stars; the cancel and submit row and the divider are hidden, and a spacer takes
            // their place.
            if(mMyScore >= 0) {
                descTextView.setText("感谢您为本漫画评分，每本漫画每个账号只能进行一次评分哦～");
                ratingBar.setClickable(false);
                ratingBar.setScrollable(false);
                mScoreTextView.setText(String.valueOf(mMyScore));
                bottomLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ratingBar.setRating(mMyScore / 2.0f);
            }else{
                ratingBar.setClickable(true);
                ratingBar.setScrollable(true);
                descTextView.setText("请左右滑动屏幕或点击星星");
                mScoreTextView.setText("");
                bottomLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }



            cancleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects 0 and any still-negative score, so submitting before touching the
                    // bar only shows a toast and leaves the dialog open.
                    if(mMyScore <= 0){
                        ToastUtil.show("评分最低1分，最高10分");
                        return;
                    }
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.submit(mMyScore);
                    }
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            // Converts stars back to points, e.g. 4.5 stars gives 9, and the int cast drops any
            // fraction; it is registered after the preset setRating, so that preset never passes
            // through here.
            ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                    //最多十分
                    mMyScore = (int) (rating * 2);
                    mScoreTextView.setText(String.valueOf(mMyScore));
                }
            });

            // Builder.show() creates and displays the dialog in one step, so the isShowing check
            // below does nothing on the first call.
            alertDialog = new AlertDialog.Builder(mActivity, R.style.DefaultDialogStyle)
                    .setView(view)
                    .show();

            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


    /**
     * With no listener set, submit still validates the score and closes the dialog but reports
     * nothing.
     */
    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * 点击之后
     */
    public interface OnSubmitListener {
        void submit(int score);
    }
}
