/* Stand-in for ConvenientBanner 2.0.x (UI library, not served), written from this app's calls. */
package com.bigkoo.convenientbanner.listener;

/** A banner page was clicked; position indexes the list given to setPages. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
