/*
 * An immutable event with a final index, and nothing here checks it against the number of
 * sub-pages.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 书架切换到第 position 个子页
 */
public class ShowBookcasePositionEventBus {
    private final int position;

    public ShowBookcasePositionEventBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
