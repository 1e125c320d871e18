package com.syvonix.service.facade.interceptor;

/**
 * @description: 通容器接口调用埋点callback
 */
public interface IRpcPerformanceCallback {
    /**
     * 统计通容器rpc接口的耗时
     *
     * @param operationType     rpc接口名
     * @param elapsedTimeMillis 接口整体耗时
     */
    void onRpcPerformance(String operationType, int elapsedTimeMillis);
}
