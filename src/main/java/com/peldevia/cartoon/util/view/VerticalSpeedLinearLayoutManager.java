/*
 * Scales every vertical scroll distance of a linear list by a ratio before the base layout manager
 * applies it, then reports the result back in the caller's units.
 */
package com.peldevia.cartoon.util.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 可调竖直滚动速度的 LinearLayoutManager：每次滚动的距离乘以 speedRatio
 */
public class VerticalSpeedLinearLayoutManager extends LinearLayoutManager {
    private double mSpeedRatio = 1d;

    public VerticalSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedRatio(double speedRatio) {
        mSpeedRatio = speedRatio;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The cast truncates toward zero. Ratio 0.5 with dy 30 gives 15: if all 15 scroll, 30 is
        // returned; if only 6 fit before an edge, 6 is returned so the caller sees the edge.
        int scaled = (int) (mSpeedRatio * dy);
        int scrolled = super.scrollVerticallyBy(scaled, recycler, state);
        // 按比例滚满时报告滚完了原距离，否则（到顶或到底）报告实际滚动的距离
        return scrolled == scaled ? dy : scrolled;
    }
}
