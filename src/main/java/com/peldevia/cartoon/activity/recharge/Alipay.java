/*
 * pay runs the blocking PayTask.payV2 call on a new thread, then posts the returned map to the
 * main looper. There, report turns its resultStatus into exactly one AlipayResultCallBack call. On
 * success, getTradeNo also pulls the trade number out of the result JSON.
 */
package com.peldevia.cartoon.activity.recharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.peldevia.cartoon.util.LL;

import org.json.JSONObject;

import java.util.Map;

/**
 * 支付宝 SDK 支付：在子线程调起 PayTask.payV2，结果按 resultStatus 回到主线程的回调。
 * 页面已关闭时不再回调
 */
class Alipay {

    private final Activity mActivity;
    private final String mOrderInfo;
    private final AlipayResultCallBack mCallBack;

    /**
     * @param orderInfo 服务器签好名的订单串（MakeOrderData.getSign()）
     */
    Alipay(Activity activity, String orderInfo, AlipayResultCallBack callBack) {
        mActivity = activity;
        mOrderInfo = orderInfo;
        mCallBack = callBack;
    }

    void pay() {
        // Built from the main looper here, so report always runs on the main thread no matter
        // which thread called pay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = null;
            try {
                // Blocks this worker thread until the payment UI returns; an exception leaves
                // result null.
                result = new PayTask(mActivity).payV2(mOrderInfo, true);
            } catch (Exception e) {
                LL.e("支付宝", e.toString());
            }
            final Map<String, String> payResult = result;
            // A null map is still reported, and it ends in onError with PAY_FAIL.
            handler.post(() -> report(payResult));
        }).start();
    }

    private void report(Map<String, String> result) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        int code = AlipayClient.PAY_FAIL;
        // Example: "6001" parses to PAY_CANCEL and calls onCancel, while a missing or non-numeric
        // status such as "abc" stays PAY_FAIL and calls onError(4000).
        String status = result == null ? null : result.get("resultStatus");
        if (!TextUtils.isEmpty(status)) {
            try {
                code = Integer.parseInt(status);
            } catch (NumberFormatException e) {
                code = AlipayClient.PAY_FAIL;
            }
        }
        LL.i("支付宝", "resultStatus: " + status);
        switch (code) {
            case AlipayClient.PAY_SUCCESS:
                // result is non-null here, because a 9000 status could only have come from it.
                mCallBack.onSuccess(getTradeNo(result.get("result")));
                break;
            case AlipayClient.PAY_DEALING:
                mCallBack.onDealing();
                break;
            case AlipayClient.PAY_CANCEL:
                mCallBack.onCancel();
                break;
            default:
                mCallBack.onError(code);
                break;
        }
    }

    /**
     * result 为 JSON：{"alipay_trade_app_pay_response":{"trade_no":"…",…},"sign":"…"}
     */
    private static String getTradeNo(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            JSONObject response = new JSONObject(result).optJSONObject("alipay_trade_app_pay_response");
            // A missing response object or trade_no gives an empty string, and so does bad JSON.
            return response == null ? "" : response.optString("trade_no");
        } catch (Exception e) {
            return "";
        }
    }
}
