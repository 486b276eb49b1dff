/*
 * An immutable event carrying only the final chapter id.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 用金币买了章节 id
 */
public class BuyCapterEventBus {
    private final int id;

    public BuyCapterEventBus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
