/*
 * Counts reading time toward a one-shot task. pause subtracts the time elapsed since mCountStart
 * from mLeftTime, and resume posts mTimeUp for whatever remains. resume proceeds only when there
 * is a task, the page is not stopped and no ad dialog is showing.
 */
package com.peldevia.cartoon.util.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.peldevia.cartoon.widget.dialog.CartoonDetailAdDialog;

/**
 * 阅读计时：start 后累计阅读满 READ_TIME 执行一次任务（弹阅读广告）。
 * setStop(true)（页面不在前台）和广告弹窗显示期间不计时，所以不会叠加弹出广告。
 * 每次 start 重新计时
 */
public class CountReadBookTimeUtil {
    /**
     * 需要累计的阅读时间：5 分钟
     */
    public static final long READ_TIME = 5 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;
    /**
     * 还需要阅读的时间
     */
    private long mLeftTime;
    /**
     * 本段计时开始的时间，-1 表示没有在计时
     */
    private long mCountStart = -1;
    private boolean mStop;
    private CartoonDetailAdDialog mAdDialog;

    private final Runnable mTimeUp = new Runnable() {
        @Override
        public void run() {
            // State is reset and mTask is cleared before the task runs, so the task may call start
            // again for a new round.
            mCountStart = -1;
            mLeftTime = 0;
            Runnable task = mTask;
            mTask = null;
            if (task != null) {
                task.run();
            }
        }
    };

    /**
     * 重新开始计时，到时执行一次 task
     */
    public void start(Runnable task) {
        pause();
        mTask = task;
        mLeftTime = READ_TIME;
        resume();
    }

    /**
     * true 暂停计时，false 继续
     */
    public void setStop(boolean stop) {
        mStop = stop;
        if (stop) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * 记住显示中的广告弹窗：弹窗显示期间暂停计时，关闭后继续
     */
    public void setAdDialog(CartoonDetailAdDialog adDialog) {
        mAdDialog = adDialog;
        if (adDialog == null) {
            resume();
            return;
        }
        adDialog.setOnDismissListener(dialog -> resume());
        if (adDialog.isShowing()) {
            pause();
        }
    }

    public void destory() {
        mHandler.removeCallbacks(mTimeUp);
        mCountStart = -1;
        mTask = null;
        if (mAdDialog != null) {
            mAdDialog.setOnDismissListener(null);
            mAdDialog = null;
        }
    }

    private void resume() {
        // mCountStart >= 0 means a delay is already posted; returning here keeps a second resume
        // from posting mTimeUp twice.
        if (mTask == null || mStop || mCountStart >= 0 || (mAdDialog != null && mAdDialog.isShowing())) {
            return;
        }
        mCountStart = SystemClock.uptimeMillis();
        // Uptime is the same clock that Handler delays use. The max covers a negative remainder: a
        // pause that comes after the delay ran out but before mTimeUp ran can leave, say, -20 ms,
        // which is reposted as 0.
        mHandler.postDelayed(mTimeUp, Math.max(0, mLeftTime));
    }

    private void pause() {
        if (mCountStart < 0) {
            return;
        }
        mHandler.removeCallbacks(mTimeUp);
        // Example: a count started with 300000 ms and paused after 120000 ms leaves 180000 ms for
        // the next resume.
        mLeftTime -= SystemClock.uptimeMillis() - mCountStart;
        mCountStart = -1;
    }
}
