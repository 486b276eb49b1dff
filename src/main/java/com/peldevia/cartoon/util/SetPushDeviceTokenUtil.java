/*
 * Uploads the push device token to the server once the user is logged in, and waits for the token
 * if it is not ready yet. start resets the retry count and calls send, which either fires the
 * request or reschedules itself on the main thread through mRetry. cancel, used by both start and
 * destory, drops a pending retry and unsubscribes an in-flight request, so calling start twice
 * never leaves two retry chains running.
 */
package com.peldevia.cartoon.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;

import rx.Subscriber;

/**
 * 登录后把推送的 deviceToken 交给服务器。推送注册是异步的，
 * token 还没有拿到时每 RETRY_DELAY 毫秒再看一次，最多 MAX_RETRY 次
 */
public class SetPushDeviceTokenUtil {
    private static final int MAX_RETRY = 5;
    private static final long RETRY_DELAY = 3000L;

    private BaseActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mRetryCount;
    private Subscriber mSubscriber;
    /**
     * Kept as one instance because removeCallbacks matches by identity; a fresh this::send would
     * not remove the one already posted.
     */
    private final Runnable mRetry = this::send;

    public SetPushDeviceTokenUtil(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * 未登录时什么也不做
     */
    public void start() {
        cancel();
        mRetryCount = 0;
        send();
    }

    /**
     * 取消等待中的重试和请求，之后仍可再次 start
     */
    public void destory() {
        cancel();
    }

    private void send() {
        if (mActivity == null || mActivity.isFinishing() || !AppConfig.isLogin()) {
            return;
        }
        String token = AppConfig.getPushDeviceToken();
        if (TextUtils.isEmpty(token)) {
            // With MAX_RETRY 5 and RETRY_DELAY 3000, the token is checked six times over about 15
            // seconds, after which the upload waits for the next start.
            if (mRetryCount < MAX_RETRY) {
                mRetryCount++;
                mHandler.postDelayed(mRetry, RETRY_DELAY);
            }
            return;
        }
        mSubscriber = mActivity.sendWithoutLoading(NetWorkApi.getApi().setPushId(1, token), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                LL.i("友盟", "上传deviceToken成功");
            }

            @Override
            public void onFail(int code, String msg) {
                LL.e("友盟", "上传deviceToken失败：" + code + "," + msg);
            }
        });
    }

    private void cancel() {
        mHandler.removeCallbacks(mRetry);
        if (mSubscriber != null) {
            if (!mSubscriber.isUnsubscribed()) {
                mSubscriber.unsubscribe();
            }
            mSubscriber = null;
        }
    }
}
