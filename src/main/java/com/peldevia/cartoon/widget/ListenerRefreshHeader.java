/*
 * Classic pull-to-refresh header that also passes its current offset to one optional
 * OnMovingListener. This happens each time the refresh layout moves it, while dragging and while
 * springing back.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 下拉刷新头：下拉和回弹时把头部的偏移量交给 OnMovingListener
 */
public class ListenerRefreshHeader extends ClassicsHeader {
    private OnMovingListener mOnMovingListener;

    public ListenerRefreshHeader(Context context) {
        super(context);
    }

    public ListenerRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMovingListener(OnMovingListener onMovingListener) {
        mOnMovingListener = onMovingListener;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The base header still updates its own text and arrow. Only the offset is forwarded;
        // percent and the heights are dropped.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (mOnMovingListener != null) {
            mOnMovingListener.onMoving(offset);
        }
    }

    /**
     * Single-method callback that receives the header offset from onMoving.
     */
    public interface OnMovingListener {
        void onMoving(int offset);
    }
}
