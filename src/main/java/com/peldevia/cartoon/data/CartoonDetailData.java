/*
 * Holds the result of reading one chapter: its page image URLs, the gold and tickets used by this
 * read, the price and purchase requirement, the collection state and the user's score. Only
 * my_score and the transient image-wrapper list have setters, so those are the only two values a
 * caller can change after parsing.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 阅读章节 readCartoon 的返回：章节信息和每页图片地址
 */
public class CartoonDetailData extends BaseHttpData {
    /**
     * 章节 id
     */
    private String id;
    private String title;
    /**
     * Raw page URL strings, kept separate from the transient wrapper list that a caller sets.
     */
    private List<String> data;
    /**
     * 本次消耗的金币
     */
    private float use_gold;
    /**
     * 本次是否使用了体验券，left_tyj 为剩余张数
     */
    private boolean use_tyj;
    private int left_tyj;
    private int price;
    /**
     * 未购买的收费章节，此时 data 为空
     */
    private boolean need_buy;
    private boolean is_collection;
    /**
     * 用户评分，-1 为未评分
     */
    private int my_score;
    /**
     * Transient and null until setMyGlideUrlDataList is called; the response never fills it.
     */
    private transient List<MyGlideUrlData> myGlideUrlDataList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }

    public float getUse_gold() {
        return use_gold;
    }

    public boolean isUse_tyj() {
        return use_tyj;
    }

    public int getLeft_tyj() {
        return left_tyj;
    }

    public int getPrice() {
        return price;
    }

    public boolean isNeed_buy() {
        return need_buy;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public int getMy_score() {
        return my_score;
    }

    public void setMy_score(int my_score) {
        this.my_score = my_score;
    }

    public List<MyGlideUrlData> getMyGlideUrlDataList() {
        return myGlideUrlDataList;
    }

    public void setMyGlideUrlDataList(List<MyGlideUrlData> myGlideUrlDataList) {
        this.myGlideUrlDataList = myGlideUrlDataList;
    }
}
