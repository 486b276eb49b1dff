/*
 * Item decoration that sets only the top offset of each row: one spacing for adapter position 0
 * and a shared one for every other row. Both are converted from dp once, at construction.
 */
package com.peldevia.cartoon.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.cartoon.util.AutoSizeTool;

/**
 * 列表的竖直间距：第一项上方留 topDp，其余每项上方留 otherDp
 */
public class FirstItemVerticalMarginDecoration extends RecyclerView.ItemDecoration {
    private final int mTop;
    private final int mOther;

    /**
     * One-argument form: the first row uses the same spacing as all others.
     */
    public FirstItemVerticalMarginDecoration(int dp) {
        this(dp, dp);
    }

    public FirstItemVerticalMarginDecoration(int topDp, int otherDp) {
        mTop = AutoSizeTool.dp2px(topDp);
        mOther = AutoSizeTool.dp2px(otherDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For NO_POSITION, for example a view being removed, outRect is left as given, so that row
        // gets no extra top space.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position == 0 ? mTop : mOther;
    }
}
