/* Stand-in for the a26c frame library's MutiItemDecoration (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Thin (1 px, light grey) dividers: with {@link Type#ALL} a line under every row and, on a
 * GridLayoutManager, one right of every cell. BaseQuickAdapter header, footer and empty views get
 * none.
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    public enum Type {
        ALL
    }

    private static final int SIZE = 1;
    private final Type mType;
    private final Paint mPaint = new Paint();

    public MutiItemDecoration(Type type) {
        mType = type;
        mPaint.setColor(0xffe5e5e5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mType != Type.ALL || isFixedView(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, parent.getLayoutManager() instanceof GridLayoutManager ? SIZE : 0, SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isFixedView(child, parent)) continue;
            float left = child.getLeft() + child.getTranslationX(), right = child.getRight() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY(), bottom = child.getBottom() + child.getTranslationY();
            c.drawRect(left, bottom, right + (grid ? SIZE : 0), bottom + SIZE, mPaint);
            if (grid) c.drawRect(right, top, right + SIZE, bottom, mPaint);
        }
    }

    private static boolean isFixedView(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        return adapter instanceof BaseQuickAdapter && holder != null
                && ((BaseQuickAdapter<?, ?>) adapter).isFixedViewType(holder.getItemViewType());
    }
}
