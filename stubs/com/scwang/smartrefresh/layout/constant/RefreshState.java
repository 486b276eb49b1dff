/* Stand-in for SmartRefreshLayout 1.x's RefreshState (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.constant;

/** State of a SmartRefreshLayout; isOpening is true while a refresh or a load-more runs. */
public enum RefreshState {
    None(false),
    PullDownToRefresh(false),
    ReleaseToRefresh(false),
    Refreshing(true),
    Loading(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
