/* Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every SmartRefreshLayout. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
