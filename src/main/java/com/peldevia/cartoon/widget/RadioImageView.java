/*
 * Image toggle whose checked flag picks between an on and an off drawable. A tap flips the flag
 * and then tells the listener. setChecked only changes the image, so code can set the state
 * without triggering the listener.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.cartoon.R;

/**
 * 开关：点击切换选中状态并通知监听；setChecked 只改显示，不通知监听
 */
public class RadioImageView extends AppCompatImageView {
    private boolean mChecked;
    private OnCheckChangeListener mOnCheckChangeListener;

    public RadioImageView(Context context) {
        this(context, null);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so taps go through performClick. The first image is the off one because
        // mChecked starts false.
        setClickable(true);
        updateImage();
    }

    @Override
    public boolean performClick() {
        // The listener gets the new state, and it runs before the base performClick, so before any
        // OnClickListener.
        setChecked(!mChecked);
        if (mOnCheckChangeListener != null) {
            mOnCheckChangeListener.change(this, mChecked);
        }
        return super.performClick();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateImage();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
    }

    private void updateImage() {
        setImageResource(mChecked ? R.drawable.radio_image_view_on : R.drawable.radio_image_view_off);
    }

    /**
     * Receives this view and its state after the flip.
     */
    public interface OnCheckChangeListener {
        void change(View v, boolean isCheck);
    }
}
