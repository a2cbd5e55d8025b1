/**
 * Stand-in for SmartRefreshLayout 1.1's OnRefreshListener under its ProGuard name (a = onRefresh).
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {
    void a(j refreshLayout);
}
