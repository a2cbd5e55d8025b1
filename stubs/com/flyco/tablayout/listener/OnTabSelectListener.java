/**
 * Stand-in for FlycoTabLayout 2.1's OnTabSelectListener. The app overrides either the real names
 * (onTabSelect, onTabReselect) or the ProGuard names (a, b), so every method has an empty default
 * and the tab layouts call both names.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }

    /** ProGuard name of {@link #onTabSelect(int)}. */
    default void a(int position) {
    }

    /** ProGuard name of {@link #onTabReselect(int)}. */
    default void b(int position) {
    }
}
