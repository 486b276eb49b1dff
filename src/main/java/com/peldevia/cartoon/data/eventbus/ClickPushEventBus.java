/*
 * An immutable event whose url is final and passed through exactly as given, null included.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 点击了推送，url 为要打开的路由
 */
public class ClickPushEventBus {
    private final String url;

    public ClickPushEventBus(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
