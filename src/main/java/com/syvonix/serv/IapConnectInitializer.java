/*
 * Prepares and starts IAPConnect from an ACConfig. The environment and page configuration are set
 * on the IAPGriverConfig singleton first. An InitConfig is then built with the user agent and,
 * when a NetworkProxy is given, with the env type and that proxy registered for the mini-program
 * scene. IAPConnect.init reports its outcome through a callback that only logs, and it also
 * records a monitor event on failure. A null config records a read-failure event, and nothing is
 * configured.
 */
package com.syvonix.serv;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.config.ACConfig;
import com.alibaba.griver.core.GriverPageConfiguration;
import com.alibaba.griver.init.IAPGriverConfig;
import com.iap.ac.android.biz.IAPConnect;
import com.iap.ac.android.biz.common.callback.InitCallback;
import com.iap.ac.android.biz.common.model.InitConfig;
import com.iap.ac.android.biz.common.model.InitErrorCode;
import com.iap.ac.android.biz.common.proxy.common.NetworkProxy;
import com.iap.ac.android.biz.common.proxy.common.ProxyScene;

/**
 * Initializes IAPConnect and the Pelnevan page configuration.
 */
public class IapConnectInitializer {

    public IapConnectInitializer(@NonNull Application application, @Nullable ACConfig config,
                                 @Nullable NetworkProxy networkProxy) {
        /**
         * report a missing config and skip initialization
         */
        if (config == null) {
            MonitorWrapperUtil.recordEvent("adw_wallet_service_read_config_fail", "wallet_service_config");
            return;
        }

        // The Pelnevan environment and page configuration are applied before IAPConnect.init; a null
        // errorPageUrl or statusPageUrl is copied through as null.
        IAPGriverConfig.getInstance().setEnvironment(config.environment);

        GriverPageConfiguration pageConfiguration = new GriverPageConfiguration();
        pageConfiguration.errorPageURL = config.errorPageUrl;
        pageConfiguration.statusPageURL = config.statusPageUrl;
        IAPGriverConfig.getInstance().setPageConfiguration(pageConfiguration);

        InitConfig initConfig = new InitConfig();
        initConfig.userAgent = config.userAgent;
        // The env type is copied only when a proxy is supplied. Without one, InitConfig keeps
        // whatever envType it already holds and no mini-program proxy is registered.
        if (networkProxy != null){
            initConfig.envType = config.envType;
            initConfig.registerNetworkProxy(ProxyScene.PROXY_SCENE_MINI_PROGRAM, networkProxy);
        }
        IAPConnect.init(application, initConfig, new InitCallback() {
            @Override
            public void onFailure(InitErrorCode errorCode, String errorMsg) {
                // A failure is both counted as a monitor event and logged with its code and
                // message, while a success is only logged.
                MonitorWrapperUtil.recordEvent("adw_iapconnect_failure", "iapconnect");
                WalletLoggerUtil.info("InitACTask", "IAPConnect init failed, code: " + errorCode + ", message: " + errorMsg);
            }

            @Override
            public void onSuccess() {
                WalletLoggerUtil.info("InitACTask", "IAPConnect init success");
            }
        });
    }
}
