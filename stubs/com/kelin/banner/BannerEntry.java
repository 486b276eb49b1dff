/* Stand-in for KelinBanner (UI library, not served), written from this app's calls. */
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

/** One banner page. onCreateView returns a view not yet attached; BannerView adds it to parent. */
public interface BannerEntry<V> {
    View onCreateView(ViewGroup parent);

    CharSequence getTitle();

    CharSequence getSubTitle();

    V getValue();
}
