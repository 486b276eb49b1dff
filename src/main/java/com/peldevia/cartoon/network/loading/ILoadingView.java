/*
 * DialogLoadingView implements it with a dialog and MaskingLoadingView with the activity's
 * overlay.
 */
package com.peldevia.cartoon.network.loading;

/**
 * 请求过程中的等待提示，由 NetworkUtil 在请求开始和结束时调用
 */
public interface ILoadingView {
    void showLoading();

    void hideLoading();
}
