package com.syvonix.deeplink.interceptor;

import java.util.Map;

/**
 * interceptor组的整理类，用来整理deeplink的拦截器。
 */
public interface IInterceptorGroup {
    // 以优先级为key，将拦截器类加入到map中去。
    void loadInto(Map<Integer, Class<? extends IDeepLinkInterceptor>> targetInterceptors);
}
