package com.peldevia.cartoon.data.eventbus;

/**
 * 用户的 VIP、金币等信息已从服务器更新后发出
 */
public class UserLevelChangedEventBus {
}
