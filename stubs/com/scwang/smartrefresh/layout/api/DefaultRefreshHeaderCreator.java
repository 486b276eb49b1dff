/* Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of every SmartRefreshLayout that gets none through setRefreshHeader. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
