/*
 * The empty Bean subclass adds nothing, so code written for the parent bean works on these items
 * unchanged, including its transient image slot.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 完结作品 getCompleteBooks 的返回，每本漫画的字段与 CartoonTypeListData.Bean 相同
 */
public class CompleteBookData extends BaseHttpData {
    private List<Bean> books;

    public List<Bean> getBooks() {
        return books;
    }

    public static class Bean extends CartoonTypeListData.Bean {
    }
}
