/*
 * Small working replacement of SmartRefreshLayout's RefreshLayout interface, written from the
 * app's calls: the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that runs refresh and load-more callbacks and is told when they are done.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh after delayed milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    /**
     * Ends the load-more after delayed milliseconds.
     */
    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    /**
     * Ends the load-more and stops further ones until the next refresh.
     */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
