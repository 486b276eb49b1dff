/*
 * Downloads chapter pages into Glide's disk cache and keeps each page's MyGlideUrlData status in
 * step. load marks a page as loading and registers a PageTarget in mPending. The target's finish
 * sets success or fail, updates the shared Run counters and calls the listener. Each start gets
 * its own Run, so counts never mix between calls. cancle marks outstanding targets so that late
 * results are ignored. After clearBaseActivity, no RequestManager can be obtained, so later starts
 * report err.
 */
package com.peldevia.cartoon.util.tool;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节图片预加载：用 Glide 把每页图片下载到磁盘缓存，并把结果写进 MyGlideUrlData 的状态，
 * 列表按状态显示图片、加载中或重新加载。回调都在主线程
 */
public class RecyclerViewLoadImageUtil {
    /**
     * 未加载
     */
    public static final int STATUS_NONE = 0;
    /**
     * 加载中
     */
    public static final int STATUS_LOADING = 1;
    /**
     * 已下载，可以显示
     */
    public static final int STATUS_SUCCESS = 2;
    /**
     * 加载失败，显示重新加载
     */
    public static final int STATUS_FAIL = 3;

    private BaseActivity mBaseActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 还没有结果的下载，cancle 时清除
     */
    private final List<PageTarget> mPending = new ArrayList<>();

    public RecyclerViewLoadImageUtil(BaseActivity activity) {
        mBaseActivity = activity;
    }

    /**
     * 加载一页（点击重新加载时）。成功回调 success(position)，失败回调 fail(position)；
     * 无法开始加载（页面已关闭）时回调 err()
     */
    public void start(MyGlideUrlData data, int position, OnCallbackListener listener) {
        RequestManager manager = getRequestManager();
        if (manager == null || data == null) {
            postErr(listener);
            return;
        }
        // A single page counts as a run of one; reportAllFailed is off, so a failed page calls
        // only fail and never err.
        Run run = new Run(listener, 1, false);
        load(manager, run, data, position);
    }

    /**
     * 按顺序预加载整章。每页结束时回调 success/fail(该页的位置)，全部页都失败时最后再回调 err()
     */
    public void start(List<MyGlideUrlData> list, OnCallbackListener listener) {
        // An empty or null list returns without any callback.
        if (list == null || list.isEmpty()) {
            return;
        }
        RequestManager manager = getRequestManager();
        if (manager == null) {
            postErr(listener);
            return;
        }
        // All requests are issued in index order without waiting, and the list index is the
        // position passed back. Example with three pages that all fail: left goes 3, 2, 1, 0, and
        // err follows the third fail; one success among them suppresses err.
        Run run = new Run(listener, list.size(), true);
        for (int i = 0; i < list.size(); i++) {
            load(manager, run, list.get(i), i);
        }
    }

    /**
     * 停止还没有结果的下载，这些页回到未加载状态，之后不再回调
     */
    public void cancle() {
        // Targets are marked cancelled before Glide clears them, so finish drops any result that
        // still arrives. Pages already at success or fail keep that status. If the activity is
        // gone, the requests are not cleared, but their results are still ignored.
        List<PageTarget> pending = new ArrayList<>(mPending);
        mPending.clear();
        RequestManager manager = getRequestManager();
        for (PageTarget target : pending) {
            target.cancelled = true;
            if (target.data.getStatus() == STATUS_LOADING) {
                target.data.setStatus(STATUS_NONE);
            }
            if (manager != null) {
                manager.clear(target);
            }
        }
    }

    /**
     * 页面销毁时放开对 Activity 的引用
     */
    public void clearBaseActivity() {
        mBaseActivity = null;
    }

    private void load(RequestManager manager, Run run, MyGlideUrlData data, int position) {
        // The status becomes loading and the target is registered before the request starts, so
        // cancle can reach it and the result overwrites the loading state.
        data.setStatus(STATUS_LOADING);
        PageTarget target = new PageTarget(run, data, position);
        mPending.add(target);
        manager.downloadOnly().load(data).into(target);
    }

    @Nullable
    private RequestManager getRequestManager() {
        // Returning null makes callers report err instead of starting a Glide load for a finishing
        // or destroyed activity.
        if (mBaseActivity == null || mBaseActivity.isFinishing() || mBaseActivity.isDestroyed()) {
            return null;
        }
        return Glide.with(mBaseActivity);
    }

    private void postErr(OnCallbackListener listener) {
        if (listener != null) {
            // Posted to the main thread, so err always arrives after start has returned.
            mHandler.post(listener::err);
        }
    }

    /**
     * 一次 start 的统计
     */
    private static class Run {
        final OnCallbackListener listener;
        final boolean reportAllFailed;
        int left;
        int successCount;

        Run(OnCallbackListener listener, int count, boolean reportAllFailed) {
            this.listener = listener;
            this.left = count;
            this.reportAllFailed = reportAllFailed;
        }
    }

    /**
     * Receives the cached file for one page; the file itself is not used, only whether the
     * download succeeded.
     */
    private class PageTarget extends CustomTarget<File> {
        final Run run;
        final MyGlideUrlData data;
        final int position;
        boolean cancelled;
        boolean finished;

        PageTarget(Run run, MyGlideUrlData data, int position) {
            this.run = run;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
            finish(true);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            finish(false);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        private void finish(boolean success) {
            // Ignores results after cancle and keeps a page from being counted twice.
            if (cancelled || finished) {
                return;
            }
            finished = true;
            mPending.remove(this);
            // The status is final before the listener runs, and the counters are updated even when
            // there is no listener.
            data.setStatus(success ? STATUS_SUCCESS : STATUS_FAIL);
            run.left--;
            if (success) {
                run.successCount++;
            }
            if (run.listener == null) {
                return;
            }
            if (success) {
                run.listener.success(position);
            } else {
                run.listener.fail(position);
            }
            if (run.reportAllFailed && run.left == 0 && run.successCount == 0) {
                run.listener.err();
            }
        }
    }

    public interface OnCallbackListener {
        void success(int position);

        void fail(int position);

        void err();
    }
}
