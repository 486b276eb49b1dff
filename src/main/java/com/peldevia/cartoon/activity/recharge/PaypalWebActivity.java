/*
 * PayPal payment page: a PayWebActivity with a fixed title, started for a result through languch.
 */
package com.peldevia.cartoon.activity.recharge;

import android.app.Activity;

/**
 * PayPal 支付网页
 */
public class PaypalWebActivity extends PayWebActivity {

    /**
     * 离开本页的结果码，RechargePaypalOp 收到后查询订单
     */
    public static final int CODE_SUCCESS = RESULT_OK;

    public static void languch(Activity activity, String url, int requestCode) {
        // Uses the shared PayWebActivity launcher with this class.
        languch(activity, PaypalWebActivity.class, url, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "PayPal";
    }
}
