/*
 * Carries no data and only reports item type 5, so an adapter can lay out a fixed row for it.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 推荐版块末尾的“查看更多”行（类型 5）
 */
public class RecommandSeeMoreData implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 5;
    }
}
