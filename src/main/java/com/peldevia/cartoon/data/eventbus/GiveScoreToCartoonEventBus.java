/*
 * An immutable event pairing the comic id bid with the user's score myScore. Both are final ints,
 * and no range check happens here.
 */
package com.peldevia.cartoon.data.eventbus;

/**
 * 用户给漫画 bid 打了 score 分
 */
public class GiveScoreToCartoonEventBus {
    private final int bid;
    private final int myScore;

    public GiveScoreToCartoonEventBus(int bid, int myScore) {
        this.bid = bid;
        this.myScore = myScore;
    }

    public int getBid() {
        return bid;
    }

    public int getMyScore() {
        return myScore;
    }
}
