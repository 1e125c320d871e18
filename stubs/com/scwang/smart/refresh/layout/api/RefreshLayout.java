// Stand-in for SmartRefreshLayout's RefreshLayout interface (io.github.scwang90): only the members the app calls.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);

    boolean isRefreshing();
}
