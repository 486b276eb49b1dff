/* Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (the 1.x line is not served by any registry), written for BaseRecyclerView's load-more. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
