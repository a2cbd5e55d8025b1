/**
 * Stand-in for SmartRefreshLayout 1.1's OnLoadMoreListener under its ProGuard name.
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
    void onLoadMore(j refreshLayout);
}
