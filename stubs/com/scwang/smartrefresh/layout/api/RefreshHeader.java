/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {

    View getView();

    /**
     * Called whenever the pull offset changes: while the user drags (isDragging true) and while
     * the layout animates open or closed. percent = offset / height (1 = release to refresh).
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The refresh ended; returns how many ms the header stays open (showing its finish text). */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
