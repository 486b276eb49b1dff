/* Stand-in for ConvenientBanner 2.0.x (UI library, not served), written from this app's calls. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds one banner page view, then fills it with the page's data. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
