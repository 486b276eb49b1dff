/*
 * Works like AibeiH5Activity but with its own fixed page title; languch starts it for a result.
 */
package com.peldevia.cartoon.activity.recharge;

import android.app.Activity;

/**
 * 支付宝 H5 支付网页
 */
public class AliH5Activity extends PayWebActivity {

    public static void languch(Activity activity, String url, int requestCode) {
        languch(activity, AliH5Activity.class, url, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "支付宝支付";
    }
}
