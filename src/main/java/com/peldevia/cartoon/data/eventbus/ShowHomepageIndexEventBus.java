/*
 * An immutable event with a final tab index that is passed on as given, with no bounds check here.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 首页切换到第 position 个标签
 */
public class ShowHomepageIndexEventBus {
    private final int position;

    public ShowHomepageIndexEventBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
