/*
 * init keeps only the application context and starts the Meiqia SDK, logging success or failure.
 * destory closes the service only if init ran and then clears the context, so a second call does
 * nothing.
 */
package com.peldevia.cartoon.util;

import android.app.Activity;
import android.content.Context;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallBackOn;

/**
 * 美洽客服：首页创建时初始化，首页销毁时关闭客服服务
 */
public class MeiqiaUtil {
    private static final String APP_KEY = "YOUR_MEIQIA_APP_KEY";

    private Context mContext;

    public void init(Activity activity) {
        // 只保留 Application，不持有首页
        mContext = activity.getApplicationContext();
        // The callbacks only log; no caller is told whether initialization worked.
        MQManager.init(mContext, APP_KEY, new OnInitCallBackOn() {
            @Override
            public void onSuccess(String clientId) {
                LL.i("美洽", "初始化成功：" + clientId);
            }

            @Override
            public void onFailure(int code, String message) {
                LL.e("美洽", "初始化失败：" + code + "," + message);
            }
        });
    }

    public void destory() {
        if (mContext != null) {
            MQManager.getInstance(mContext).closeMeiqiaService();
            mContext = null;
        }
    }
}
