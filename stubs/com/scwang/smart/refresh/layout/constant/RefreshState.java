/* Stand-in for SmartRefreshLayout's RefreshState (io.github.scwang90 refresh-layout-kernel): the states of this
   stand-in's layout (idle or refreshing). */
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, Refreshing
}
