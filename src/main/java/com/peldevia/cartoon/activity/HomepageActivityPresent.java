/*
 * Runs the home screen's follow-up work once base configuration is known. Every startTask call
 * runs an automatic update check; then, for a logged-in user, it sends at most one today-update
 * request at a time. isRunning blocks a second request while one is in flight.
 * TodayUpdateResponseListener receives this object and uses its dialog and dismiss-listener
 * fields. destory drops every reference so the activity and the dialog can be released, and after
 * it startTask returns null.
 */
package com.peldevia.cartoon.activity;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.leak.DetachableDismissListener;
import com.peldevia.cartoon.widget.dialog.ToadyUpdateCartoonDialogFragment;

import rx.Subscription;

/**
 * 首页拿到基础配置后的任务：自动检查新版本；已登录时查询书架里今天更新的漫画并弹窗
 * （弹窗由 TodayUpdateResponseListener 显示）
 */
class HomepageActivityPresent {

    HomepageActivity mHomepageActivity;
    /**
     * 今日更新的查询或弹窗进行中，结束时由 TodayUpdateResponseListener 置回 false
     */
    boolean isRunning;
    ToadyUpdateCartoonDialogFragment mToadyUpdateCartoonDialogFragment;
    DetachableDismissListener mTodayUpdateDismissListener;
    private BaseInfoData mBaseInfoData;
    private Subscription mSubscription;

    HomepageActivityPresent(HomepageActivity homepageActivity, BaseInfoData baseInfoData) {
        mHomepageActivity = homepageActivity;
        mBaseInfoData = baseInfoData;
    }

    /**
     * 返回今日更新的请求；未登录或没有发请求时返回 null，上一次仍在进行时返回那一次的请求
     */
    Subscription startTask() {
        if (mHomepageActivity == null) {
            return null;
        }
        // 自动检查：有新版本才提示，且 24 小时内只提示一次
        if (mBaseInfoData != null) {
            NormalUtil.checkUpdate(mHomepageActivity, true, mBaseInfoData);
        }
        // The update check above still runs on this path. Only the network request is
        // de-duplicated, and the pending subscription is returned again.
        if (isRunning) {
            return mSubscription;
        }
        if (!AppConfig.isLogin()) {
            return null;
        }
        // Set before sending, so a call made while the request is in flight takes the branch
        // above.
        isRunning = true;
        mSubscription = mHomepageActivity.sendWithoutLoading(NetWorkApi.getApi().getTodayUpdate(),
                new TodayUpdateResponseListener(this));
        return mSubscription;
    }

    void destory() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        // 断开弹窗关闭监听对本对象的引用
        if (mTodayUpdateDismissListener != null) {
            mTodayUpdateDismissListener.clear();
            mTodayUpdateDismissListener = null;
        }
        if (mToadyUpdateCartoonDialogFragment != null) {
            mToadyUpdateCartoonDialogFragment.setOnDismissListener(null);
            mToadyUpdateCartoonDialogFragment = null;
        }
        mBaseInfoData = null;
        mHomepageActivity = null;
        isRunning = false;
    }
}
