/**
 * Stand-in for FlycoTabLayout 2.1's OnTabSelectListener under its ProGuard name (a = onTabSelect,
 * b = onTabReselect).
 */
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b_2 extends OnTabSelectListener {
}
