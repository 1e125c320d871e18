/* Stand-in for SmartRefreshLayout's RefreshLayout API (io.github.scwang90 refresh-layout-kernel; Maven Central's
   build is support-library based): the members the app calls. */
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean autoRefresh();

    boolean isRefreshing();

    RefreshLayout setEnableRefresh(boolean enabled);
}
