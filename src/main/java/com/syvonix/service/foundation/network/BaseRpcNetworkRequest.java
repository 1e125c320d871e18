/*
 * Serves as the base for RPC request bodies. Each new instance builds a MobileEnvInfo holding the
 * risk tokens from ApSecurityFacade, fixed platform labels, the OS release, the app version and
 * android id from the RPC config, and the locale from the language config. Because all of this
 * runs in the constructor, ConfigManager's RpcConfig must be set before any request is created, or
 * reading it throws NullPointerException. A missing LanguageConfig only leaves the locale unset.
 */
package com.syvonix.service.foundation.network;

import android.os.Build;

import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.LanguageConfig;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.iap.ac.android.rpccommon.model.facade.MobileEnvInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 网络请求Base类
 */
public class BaseRpcNetworkRequest implements Serializable {
    /**
     * RPC必传的的环境信息
     */
    public MobileEnvInfo envInfo;

    /**
     * 记录rpc接口请求的额外字段
     */
    public Map<String, String> extraParams = new HashMap<>();

    public BaseRpcNetworkRequest() {
        envInfo = new MobileEnvInfo();

        // 设置风控Token
        envInfo.tokenId = ApSecurityFacade.getInstance().getDfpToken();
        envInfo.clientKey = ApSecurityFacade.getInstance().getClientKey();
        envInfo.umidToken = ApSecurityFacade.getInstance().getUmidToken();

        // 设置平台信息
        envInfo.terminalType = "APP";
        envInfo.osType = "Android";
        envInfo.sourcePlatform = "MAIN_APP";
        // 设置系统版本
        envInfo.osVersion = Build.VERSION.RELEASE;

        RpcConfig walletRpcConfig = ConfigManager.getInstance().getRpcConfig();
        // The android id is added only when MobileEnvInfo has already created its extendInfo map;
        // otherwise it is dropped without notice.
        if (envInfo.extendInfo != null) {
            envInfo.extendInfo.put("androidId", walletRpcConfig.androidId);
        }

        // 设置app版本
        envInfo.appVersion = walletRpcConfig.appVersion;

        // 设置国际化信息
        LanguageConfig languageConfig = ConfigManager.getInstance().getLanguageConfig();
        if (null != languageConfig) {
            envInfo.locale = languageConfig.getLanguage();
        }
    }
}
