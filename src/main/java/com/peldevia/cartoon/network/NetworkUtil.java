/*
 * Wraps a Retrofit observable so the request runs on the io scheduler and results arrive on the
 * main thread. An optional loading view is shown before subscribing and hidden on either outcome.
 * Server codes and transport failures both end in the listener, and BaseNetworkResponseListener
 * folds the two callbacks into one onResult.
 */
package com.peldevia.cartoon.network;

import com.a26c.android.frame.util.AndroidScheduler;
import com.google.gson.JsonParseException;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.network.loading.ILoadingView;
import com.peldevia.cartoon.util.LL;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 发送请求：在 io 线程请求，主线程回调。code 为 ACCESS_CODE_SUCCESS 时回调 onSuccess，
 * 其他 code 和网络错误回调 onFail(code, msg)
 */
public class NetworkUtil {

    /**
     * 网络不通、服务器出错或返回无法解析时的 code
     */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * showLoading runs on the calling thread before subscribing. The returned subscriber can be
     * unsubscribed to stop delivery, e.g. when the page closes.
     */
    public static <T extends BaseHttpData> Subscriber send(BaseActivity activity, ILoadingView loadingView, Observable<T> observable, final OnNetworkResponseListener<T> listener) {
        if (loadingView != null) {
            loadingView.showLoading();
        }
        Subscriber<T> subscriber = new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            // Hides the loading view first so it never stays up after a failure.
            @Override
            public void onError(Throwable e) {
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                // 只有网络和数据的错误交给 onFail，回调里的其他异常照常抛出
                if (!(e instanceof IOException || e instanceof HttpException || e instanceof JsonParseException)) {
                    throw new RuntimeException(e);
                }
                LL.e("网络", e.toString());
                // The server's message is not available here, so a fixed text is passed with
                // CODE_NETWORK_ERROR.
                listener.onFail(CODE_NETWORK_ERROR, "网络不给力，请稍后再试");
            }

            @Override
            public void onNext(T data) {
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                // Example: code 1 calls onSuccess(data); code 0 calls onFail(0, msg) with the
                // server's msg.
                if (data.getCode() == NetWorkApi.ACCESS_CODE_SUCCESS) {
                    listener.onSuccess(data);
                } else {
                    listener.onFail(data.getCode(), data.getMsg());
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }

    public static <T extends BaseHttpData> Subscriber sendWithoutLoading(BaseActivity activity, Observable<T> observable, OnNetworkResponseListener<T> listener) {
        return send(activity, null, observable, listener);
    }

    public interface OnNetworkResponseListener<T> {
        void onSuccess(T data);

        void onFail(int code, String msg);
    }

    /**
     * 成功和失败都汇总到 onResult：accessState 为 ACCESS_CODE_SUCCESS 表示成功，失败时为错误 code
     */
    public static abstract class BaseNetworkResponseListener<T extends BaseHttpData> implements OnNetworkResponseListener<T> {

        @Override
        public void onSuccess(T data) {
            // accessState is always ACCESS_CODE_SUCCESS here, and resultCode is that same code,
            // since onSuccess only follows a code of 1.
            onResult(NetWorkApi.ACCESS_CODE_SUCCESS, data.getCode(), data.getMsg());
        }

        @Override
        public void onFail(int code, String msg) {
            // code fills both accessState and resultCode, e.g. a network error gives onResult(-1,
            // -1, msg).
            onResult(code, code, msg);
        }

        public abstract void onResult(int accessState, int resultCode, String result);
    }
}
