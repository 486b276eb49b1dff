/*
 * Glide image model that also carries a load status, which stays 0 until a loader sets it.
 */
package com.peldevia.cartoon.util.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide 加载用的图片地址，另带一个加载状态（0 未加载）。地址为空或不是 http 地址时
 * 仍可作为模型使用，加载失败后显示错误图
 */
public class MyGlideUrlData extends GlideUrl {
    private static final String INVALID_URL = "http://invalid/";

    private int status;

    public MyGlideUrlData(String url) {
        // Null or empty input becomes INVALID_URL, so the superclass always gets a non-empty
        // string.
        super(TextUtils.isEmpty(url) ? INVALID_URL : url);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
