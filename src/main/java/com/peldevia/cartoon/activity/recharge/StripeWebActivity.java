/*
 * Stripe payment page: a PayWebActivity with a fixed title, plus named result codes for the caller
 * to compare against.
 */
package com.peldevia.cartoon.activity.recharge;

import android.app.Activity;

/**
 * Stripe 支付网页
 */
public class StripeWebActivity extends PayWebActivity {

    /**
     * 离开本页的结果码，RechargeStripeOp 收到后查询订单
     */
    public static final int CODE_SUCCESS = RESULT_OK;
    /**
     * 支付失败。本页不判断付款结果，不会给出此码
     */
    public static final int CODE_FAIL = RESULT_FIRST_USER;
    /**
     * 本页没有正常关闭（例如被系统结束）时系统给的结果码
     */
    public static final int CODE_CANCEL = RESULT_CANCELED;

    public static void languch(Activity activity, String url, int requestCode) {
        // Starts this page for a result; because finish always sets RESULT_OK, a normal close
        // arrives as CODE_SUCCESS.
        languch(activity, StripeWebActivity.class, url, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "Stripe";
    }
}
