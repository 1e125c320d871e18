package com.syvonix.wallet.service;

import android.content.Context;

import com.syvonix.lib.bizapi.service.IAppConfig;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.RpcConfig;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/adw_app/AppConfig")
public class AppConfigImpl implements IAppConfig {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getWorkSpaceId() {
        return "product";
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "1.0.44";
    }

    /**
     * The gateway the RPC client talks to (its cookies, sessionId and userId, are kept for this URL); empty until the
     * wallet service is set up.
     */
    @Override
    public String getRpcGatewayUrl() {
        RpcConfig rpcConfig = ConfigManager.getInstance().getRpcConfig();
        return rpcConfig == null ? "" : rpcConfig.rpcGateWayUrl;
    }

    @Override
    public String getDeepLinkScheme() {
        return "samplepay";
    }
}
