/*
 * SMS-code button that counts down on the main looper. start sets the seconds, disables the view
 * and posts mTick one second later. Each tick reposts itself until the count hits zero, when
 * stopCount re-enables the button. mCounting prevents a second chain of ticks, and destory removes
 * the pending tick.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 获取短信验证码的按钮：start() 后倒计时 60 秒，显示 "60s"、"59s"……，期间不可点击，
 * 结束后显示 "重新获取" 并恢复可点击
 */
public class TimeButton extends AppCompatTextView {
    private static final int COUNT_SECONDS = 60;
    private static final String TEXT_GET = "获取验证码";
    private static final String TEXT_AGAIN = "重新获取";

    /**
     * Bound to the main looper, so every tick runs on the UI thread where setText is allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLeftSeconds;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the first tick shows "59s". The sixtieth tick reaches 0 and shows
            // the retry text, so the button stays disabled about sixty seconds.
            mLeftSeconds--;
            if (mLeftSeconds <= 0) {
                stopCount();
                setText(TEXT_AGAIN);
            } else {
                setText(mLeftSeconds + "s");
                mHandler.postDelayed(this, 1000L);
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text given in the layout is kept; only an empty view gets the default label.
        if (TextUtils.isEmpty(getText())) {
            setText(TEXT_GET);
        }
        setClickable(true);
    }

    /**
     * 开始倒计时；正在倒计时时不重新开始
     */
    public void start() {
        // Without this guard a second start would post another mTick, and the count would drop two
        // seconds per second.
        if (mCounting) {
            return;
        }
        mCounting = true;
        mLeftSeconds = COUNT_SECONDS;
        setEnabled(false);
        setText(mLeftSeconds + "s");
        mHandler.postDelayed(mTick, 1000L);
    }

    /**
     * 倒计时中不响应点击
     */
    @Override
    public boolean performClick() {
        // Called directly, the base performClick runs the click listener even on a disabled view
        // (setEnabled only stops touches), so this check blocks it.
        if (!isEnabled()) {
            return false;
        }
        return super.performClick();
    }

    private void stopCount() {
        mHandler.removeCallbacks(mTick);
        mCounting = false;
        setEnabled(true);
    }

    /**
     * 页面销毁时停止倒计时
     */
    public void destory() {
        // Only the pending tick and the flag are cleared; the text and enabled state stay as they
        // are.
        mHandler.removeCallbacks(mTick);
        mCounting = false;
    }
}
