/* Stand-in for FlycoTabLayout (UI library, not served), written from this app's calls. */
package com.flyco.tablayout.listener;

/** Tab click callbacks: another tab was clicked, or the current tab was clicked again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
