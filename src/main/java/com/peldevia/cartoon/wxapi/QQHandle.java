/*
 * Builds a QQ SDK IUiListener that turns each share outcome (complete, error or cancel) into a
 * toast. Every call returns a new listener, and the response and error details are not read.
 */
package com.peldevia.cartoon.wxapi;

import com.peldevia.cartoon.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享的结果
 */
public class QQHandle {

    public static IUiListener getIUiListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(UiError error) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.show("取消分享");
            }
        };
    }
}
