/*
 * Passes both calls straight to BaseActivity's showMaskingView and hideMaskingView, so repeated or
 * unbalanced calls behave however BaseActivity handles them.
 */
package com.peldevia.cartoon.network.loading;

import com.peldevia.cartoon.base.BaseActivity;

/**
 * 遮罩形式的等待提示，使用 BaseActivity 的遮罩层
 */
public class MaskingLoadingView implements ILoadingView {
    private final BaseActivity mActivity;

    public MaskingLoadingView(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void showLoading() {
        mActivity.showMaskingView();
    }

    @Override
    public void hideLoading() {
        mActivity.hideMaskingView();
    }
}
