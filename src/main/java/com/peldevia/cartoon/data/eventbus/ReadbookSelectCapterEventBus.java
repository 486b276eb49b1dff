/*
 * An immutable event holding the selected chapter id as a final int.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 阅读页的目录中选了章节 cid
 */
public class ReadbookSelectCapterEventBus {
    private final int cid;

    public ReadbookSelectCapterEventBus(int cid) {
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }
}
