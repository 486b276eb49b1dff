/*
 * Base of the payment web pages; each subclass supplies a title and a public languch that calls
 * this one.
 */
package com.peldevia.cartoon.activity.recharge;

import android.app.Activity;
import android.os.Bundle;

import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * 订单支付网页的基类，打开方式为 startActivityForResult。返回键和标题栏返回都直接关闭本页，
 * 关闭时结果码为 RESULT_OK：网页不告诉 App 是否付款成功，调用方收到结果后向服务器查询订单状态
 */
public abstract class PayWebActivity extends WebActivity {

    static void languch(Activity activity, Class<? extends PayWebActivity> clazz, String url, int requestCode) {
        Bundle bundle = new Bundle();
        // Only the URL is passed, and with no title extra each subclass gives its title through
        // getPageTitle.
        bundle.putString("url", url);
        NormalUtil.goActivityForResult(activity, clazz, bundle, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the base back handling, so back always goes through the
        // result code set below.
        finish();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
