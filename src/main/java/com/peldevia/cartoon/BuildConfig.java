package com.peldevia.cartoon;

/**
 * 构建配置
 */
public final class BuildConfig {
    /**
     * 是否接入热云统计
     */
    public static final boolean NEED_TKIO = false;
}
