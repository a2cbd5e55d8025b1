/**
 * Stand-in for SmartRefreshLayout 1.1's RefreshLayout interface under its ProGuard name: the type
 * handed to the ProGuard-named listeners (the app calls nothing on it).
 */
package com.scwang.smartrefresh.layout.a;

public interface j {
}
