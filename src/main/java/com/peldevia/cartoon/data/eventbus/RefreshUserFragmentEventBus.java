package com.peldevia.cartoon.data.eventbus;

/**
 * 请“我的”页从服务器刷新用户信息，如签到之后
 */
public class RefreshUserFragmentEventBus {
}
