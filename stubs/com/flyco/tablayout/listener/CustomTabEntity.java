/* Stand-in for FlycoTabLayout (UI library, not served), written from this app's calls. */
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: title plus drawable ids for the selected and unselected icon. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
