/**
 * Stand-in for FlycoTabLayout 2.1's CustomTabEntity: the title and icons of one tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource shown on the selected tab, 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource shown on the other tabs, 0 for none. */
    int getTabUnselectedIcon();
}
