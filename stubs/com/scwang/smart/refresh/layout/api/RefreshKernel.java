/* Stand-in for SmartRefreshLayout's RefreshKernel (io.github.scwang90 refresh-layout-kernel): the handle a header
   gets in onInitialized; the app's headers call nothing on it. */
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
}
