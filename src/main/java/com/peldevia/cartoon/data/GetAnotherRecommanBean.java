/*
 * Reuses the book bean of CartoonRecommandListData, so these items share that type's fields. The
 * books list is null when the response omits it.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 推荐版块“换一批” getAnotherRecommand 的返回
 */
public class GetAnotherRecommanBean extends BaseHttpData {
    private List<CartoonRecommandListData.RecommendBean.BooksBean> books;

    public List<CartoonRecommandListData.RecommendBean.BooksBean> getBooks() {
        return books;
    }
}
