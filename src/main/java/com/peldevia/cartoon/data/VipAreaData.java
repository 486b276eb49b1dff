/*
 * Has the same shape as GetAnotherRecommanBean: a books list of CartoonRecommandListData book
 * beans, which is null when absent.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * VIP 专区 getVipArea 的返回
 */
public class VipAreaData extends BaseHttpData {
    private List<CartoonRecommandListData.RecommendBean.BooksBean> books;

    public List<CartoonRecommandListData.RecommendBean.BooksBean> getBooks() {
        return books;
    }
}
