/* Stand-in for SmartRefreshLayout 1.x's RefreshFooter (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A view shown at the bottom of the layout while more data loads. */
public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Loading ended; returns how many ms the footer stays visible (showing its finish text). */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /** Switches the footer to (or from) its "no more data" look; returns true when handled. */
    boolean setNoMoreData(boolean noMoreData);
}
