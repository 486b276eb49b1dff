/* Stand-in for ConvenientBanner 2.0.x (UI library, not served), written from this app's calls. */
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
