package com.peldevia.cartoon.data.eventbus;

/**
 * 请分类页重新加载
 */
public class CallTypeFragmentRefreshEventBus {
}
