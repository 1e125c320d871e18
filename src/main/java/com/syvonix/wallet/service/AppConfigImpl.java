package com.syvonix.wallet.service;

import android.content.Context;

import com.syvonix.lib.bizapi.service.IAppConfig;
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

    @Override
    public String getRpcGatewayUrl() {
        return "";
    }

    @Override
    public String getDeepLinkScheme() {
        return "samplepay";
    }
}
