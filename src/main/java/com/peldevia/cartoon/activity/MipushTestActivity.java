/*
 * Has no screen of its own: onCreate passes the intent's "msg" extra to onAction and finishes in
 * the same call. onAction either posts a ClickPushEventBus to a running HomepageActivity or starts
 * one with the route under "jump_url".
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peldevia.cartoon.data.eventbus.ClickPushEventBus;
import com.peldevia.cartoon.util.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送点击的落地页：厂商通道的通知点开后到这里，取出 msg 交给 onAction 后关闭
 */
public class MipushTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onAction(this, getIntent().getStringExtra("msg"));
        finish();
    }

    /**
     * 首页开着时交给首页处理路由，否则打开首页并带上路由
     *
     * @param action 推送里的路由地址，可能为空
     */
    public static void onAction(Context context, String action) {
        if (AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
            EventBus.getDefault().post(new ClickPushEventBus(action));
        } else {
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("jump_url", action);
            // Needed because onAction may be called with a non-Activity context, and starting an
            // activity from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
