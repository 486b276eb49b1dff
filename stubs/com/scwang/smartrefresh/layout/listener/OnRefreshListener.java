/* Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
