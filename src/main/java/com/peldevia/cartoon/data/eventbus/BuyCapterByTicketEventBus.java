/*
 * An immutable event with two final ints, so every subscriber sees the same chapter id and
 * remaining ticket count that were posted.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 用体验券读了章节 id，leftTicketCount 为剩余体验券张数
 */
public class BuyCapterByTicketEventBus {
    private final int id;
    private final int leftTicketCount;

    public BuyCapterByTicketEventBus(int id, int leftTicketCount) {
        this.id = id;
        this.leftTicketCount = leftTicketCount;
    }

    public int getId() {
        return id;
    }

    public int getLeftTicketCount() {
        return leftTicketCount;
    }
}
