// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: what the config center needs: context, gateway app info, environment and ids.
package com.iap.ac.config.lite;

import android.content.Context;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.config.lite.delegate.ConfigIdentifierProvider;

public class ConfigCenterContext {
    public final Context context;
    public final RpcAppInfo rpcAppInfo;
    public final String environment;
    public final String rpcBodyAppId;
    private ConfigIdentifierProvider identifierProvider = new ConfigIdentifierProvider();

    public ConfigCenterContext(Context context, RpcAppInfo rpcAppInfo, String environment, String tenantId,
                               String configEnv, String rpcBodyAppId, String extra) {
        this.context = context;
        this.rpcAppInfo = rpcAppInfo;
        this.environment = environment;
        this.rpcBodyAppId = rpcBodyAppId;
    }

    public void setIdentifierProvider(ConfigIdentifierProvider provider) {
        this.identifierProvider = provider;
    }

    public ConfigIdentifierProvider getIdentifierProvider() {
        return identifierProvider;
    }

    public RpcAppInfo getRpcProfile() {
        return rpcAppInfo;
    }
}
