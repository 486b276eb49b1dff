/*
 * Holds the comic's cover-page info. Every field is read-only after parsing except collection and
 * my_score, whose setters let a caller record a bookcase change or a new rating locally without
 * fetching again.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 漫画封面页 getCartoonBaseInfo 的返回
 */
public class CartoonInfoData extends BaseHttpData {
    /**
     * The comic id is numeric, while first_chapter is a string chapter id.
     */
    private int id;
    private String title;
    private String cover;
    /**
     * 标签，逗号分隔
     */
    private String tag;
    private String author;
    private String description;
    /**
     * 10 分制评分，如 "8.6"
     */
    private String score;
    /**
     * chapter_count is an int, unlike score, which stays a string and must be parsed before any
     * arithmetic.
     */
    private int chapter_count;
    /**
     * 第一章的章节 id
     */
    private String first_chapter;
    private boolean is_end;
    private boolean vip;
    /**
     * 是否在书架中
     */
    private boolean collection;
    /**
     * 用户评分，-1 为未评分
     */
    private int my_score;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getScore() {
        return score;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public String getFirst_chapter() {
        return first_chapter;
    }

    public boolean isIs_end() {
        return is_end;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isCollection() {
        return collection;
    }

    /**
     * Changes only this local copy; nothing here notifies the server.
     */
    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public int getMy_score() {
        return my_score;
    }

    public void setMy_score(int my_score) {
        this.my_score = my_score;
    }
}
