/*
 * Callback for ListenerNestedScrollView that receives the current scroll x and y.
 */
package com.peldevia.cartoon.widget;

/**
 * 滚动位置监听，见 ListenerNestedScrollView
 */
public interface OnScrollListener {
    void onScroll(int x, int y);
}
