/*
 * Opens the H5 payment page for a result under a fixed title; the caller supplies the URL and the
 * request code.
 */
package com.peldevia.cartoon.activity.recharge;

import android.app.Activity;

/**
 * 微信 H5 支付网页
 */
public class AibeiH5Activity extends PayWebActivity {

    public static void languch(Activity activity, String url, int requestCode) {
        languch(activity, AibeiH5Activity.class, url, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "微信支付";
    }
}
