/*
 * An immutable event whose final flag carries the state after the change, not a toggle.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 阅读页加入或移出了书架，isCollection 为现在是否在书架中
 */
public class AddLoveEventBus {
    private final boolean isCollection;

    public AddLoveEventBus(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
