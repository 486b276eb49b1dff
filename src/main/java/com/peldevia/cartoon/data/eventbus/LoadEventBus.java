package com.peldevia.cartoon.data.eventbus;

/**
 * 登录或退出登录后发出
 */
public class LoadEventBus {
}
