// Stand-in for the Alipay+ AC (IAPConnect) SDK: IAPConnect init settings and the app's network proxies per scene.
package com.iap.ac.android.biz.common.model;

import com.iap.ac.android.biz.common.proxy.common.NetworkProxy;
import com.iap.ac.android.biz.common.proxy.common.ProxyScene;

import java.util.EnumMap;
import java.util.Map;

public class InitConfig {
    public String userAgent;
    public String envType;
    public final Map<ProxyScene, NetworkProxy> networkProxies = new EnumMap<>(ProxyScene.class);

    public void registerNetworkProxy(ProxyScene scene, NetworkProxy proxy) {
        networkProxies.put(scene, proxy);
    }
}
