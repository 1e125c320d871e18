/*
 * Sets up the remote config center so it can fetch configuration over RPC, and does all of it
 * inside the constructor. The config values fill one RpcAppInfo, which is shared by the
 * ConfigCenterContext and the process-wide RpcProxyImpl, and the context also gets an identifier
 * provider that hashes the configured user id. The proxy is initialized and registered with
 * RPCProxyHost, and then the gateway controller is created and bound to the context's RPC profile.
 * Only after that is the config center initialized and asked to refresh. A null config records a
 * monitor event and leaves everything uninitialized.
 */
package com.syvonix.serv;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.config.AMCSConfig;
import com.alibaba.griver.base.common.utils.MD5Util;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.rpc.RpcProxyImpl;
import com.iap.ac.android.rpc.multigateway.RpcGatewayController;
import com.iap.ac.config.lite.ConfigCenter;
import com.iap.ac.config.lite.ConfigCenterContext;
import com.iap.ac.config.lite.delegate.ConfigIdentifierProvider;
import com.iap.ac.config.lite.rpc.AmcsRpcUtils;
import com.ut.device.UTDevice;

/**
 * Initializes the AMCS config center and its RPC gateway.
 */
public class AmcsFacade {

    public AmcsFacade(@NonNull Context context, @Nullable AMCSConfig config){
        /**
         * report a missing config and skip initialization
         */
        if (config == null){
            MonitorWrapperUtil.recordEvent("adw_wallet_service_read_config_fail", "wallet_service_config");
            return;
        }

        ConfigCenter configCenter = ConfigCenter.getInstance();

        RpcAppInfo rpcAppInfo = new RpcAppInfo();
        rpcAppInfo.rpcGateWayUrl = config.url;
        rpcAppInfo.appId = config.appId;
        // This fixed workspace header goes out with every request built from this app info.
        rpcAppInfo.addHeader("workspaceId", "default");

        // The environment value is passed in two argument positions, and two other arguments are
        // left as empty strings.
        ConfigCenterContext configCenterContext = new ConfigCenterContext(context, rpcAppInfo, config.environment,
                "", config.environment, config.rpcBodyAppId, "");
        configCenterContext.setIdentifierProvider(new ConfigIdentifierProvider(){

            @Override
            @NonNull
            public String getConfigUserId(@NonNull Context context) {
                // An empty or null user id falls back to the provider's default id. Otherwise the
                // MD5 hash of the id is reported instead of the raw value, and a null hash also
                // falls back.
                if (TextUtils.isEmpty(config.userId)){
                    return super.getConfigUserId(context);
                } else {
                    String md5UserId = MD5Util.getMD5String(config.userId);
                    return md5UserId != null ? md5UserId : super.getConfigUserId(context);
                }
            }

            @NonNull
            @Override
            public String getUtdId(@NonNull Context context) {
                return UTDevice.getUtdid(context);
            }
        });
        RpcProxyImpl rpcProxy = RpcProxyImpl.getInstance();
        rpcProxy.initialize(context, rpcAppInfo);
        RPCProxyHost.setRpcProxy(rpcProxy);

        // The controller has to be created here before getGatewayController() is read on the next
        // statement.
        RpcGatewayController.initGatewayController(context);
        AmcsRpcUtils.initializeRpcGateway(RpcGatewayController.getGatewayController(),
                configCenterContext.getRpcProfile(), config.environment);

        // The config center is initialized only after the gateway is wired, so the refresh that
        // follows runs against the context set up above.
        configCenter.initialize(configCenterContext);
        ConfigCenter.getInstance().refreshConfig();

        WalletLoggerUtil.info("AMCSFacade", "AMCSFacade initialize success");
    }
}
