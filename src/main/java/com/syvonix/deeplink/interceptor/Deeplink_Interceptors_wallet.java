/*
 * Puts the wallet login interceptor class into the map under priority key 1, replacing any class
 * already stored there.
 */
package com.syvonix.deeplink.interceptor;

import com.syvonix.wallet.deeplink.DeepLinkLoginInterceptor;

import java.util.Map;

public class Deeplink_Interceptors_wallet implements IInterceptorGroup {

    @Override
    public void loadInto(Map<Integer, Class<? extends IDeepLinkInterceptor>> targetInterceptors) {
        targetInterceptors.put(1, DeepLinkLoginInterceptor.class);
    }
}
