/**
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a layout around one
 * content view that starts a refresh or a load-more by calling its listeners and is told when
 * they finish. There is no pull gesture; autoRefresh (k) and autoLoadMore (l) start them. It
 * carries the real names and the ProGuard names the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, j {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * ProGuard name of {@link #setOnRefreshListener(OnRefreshListener)}.
     */
    public void a(final d_2 listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.a(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * ProGuard name of {@link #setOnLoadMoreListener(OnLoadMoreListener)}.
     */
    public void a(final b_2 listener) {
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    /**
     * setEnableLoadMore: the app turns load-more off with it where it only refreshes.
     */
    public void b(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    /**
     * setEnableRefresh: the app turns refresh off with it where it only loads more.
     */
    public void c(boolean enabled) {
        this.enableRefresh = enabled;
    }

    /**
     * autoRefresh: starts a refresh unless refresh is off or one is already running.
     */
    public void k() {
        if (enableRefresh && !refreshing && !loading) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
    }

    /**
     * autoLoadMore: starts a load-more unless load-more is off, no more data is left or one is
     * already running.
     */
    public void l() {
        if (enableLoadMore && !noMoreData && !refreshing && !loading) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }

    /**
     * finishRefresh: a refreshed list may have more data again.
     */
    public void g() {
        refreshing = false;
        noMoreData = false;
    }

    /**
     * finishLoadMore.
     */
    public void h() {
        loading = false;
    }

    /**
     * finishLoadMoreWithNoMoreData: later load-mores do nothing until the next refresh.
     */
    public void i() {
        loading = false;
        noMoreData = true;
    }
}
