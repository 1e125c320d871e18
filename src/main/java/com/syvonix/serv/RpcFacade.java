/*
 * Configures the Quake network client and the shared RPC proxy from an RpcConfig, and serves as
 * the signing plugin for requests that proxy sends. The constructor stores the config and builds a
 * QuakeConfig with timeout, retries, device info and a WalletPerformanceInterceptor. It then sets
 * up SSL pinning when an SSL config is present, and registers RpcProxyImpl with an app info built
 * from the config and with this object as signer. signRequest rebuilds the app info from the
 * stored config on each call and delegates to SecurityGuardFacade. A null config leaves rpcConfig
 * null, records a monitor event and registers nothing.
 */
package com.syvonix.serv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.alipay.imobile.network.quake.QuakeConfig;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.iap.ac.android.common.instance.InstanceInfo;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin;
import com.iap.ac.android.rpc.RpcProxyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Initializes Quake and the RPC proxy, and signs outgoing RPC requests.
 */
public class RpcFacade implements SignRpcRequestPlugin {

    /**
     * This field is set only when the constructor receives a non-null config. createAppInfo and
     * signRequest both dereference it, so they depend on that.
     */
    public RpcConfig rpcConfig;
    public final Context context;

    public RpcFacade(@NonNull Context context, @Nullable RpcConfig config) {
        this.context = context;
        /**
         * report a missing config and skip initialization
         */
        if (config == null) {
            MonitorWrapperUtil.recordEvent("adw_wallet_service_read_config_fail", "wallet_service_config");
            return;
        }
        this.rpcConfig = config;

        /**
         * initiate Quake
         */
        QuakeConfig quakeConfig = new QuakeConfig(config.appId, config.appKey, config.authCode, config.rpcGateWayUrl,
                6);
        quakeConfig.setTenantId("DEFAULT");
        quakeConfig.setWorkspaceId(config.workspaceId);
        quakeConfig.setTimeoutMs(config.timeoutMs);
        quakeConfig.setNumRetries(config.numRetries);

        // The DFP token and instance id are read once here, so the values present at construction
        // are the ones placed in the external info.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("version", "1.0");
        infoMap.put("X-Apdid-Token", ApSecurityFacade.getInstance().getDfpToken());
        infoMap.put("did", InstanceInfo.getInstanceId(context));
        quakeConfig.setExternalInfo(infoMap);
        // The interceptor attaches a metric to each request that Quake runs.
        quakeConfig.setPerformanceInterceptor(new WalletPerformanceInterceptor());
        QuakeRpc.createInstance(context).getQuake().config(quakeConfig);

        /**
         * initiate ssl pinning function
         */
        if (config.sslConfig != null) {
            // The mode is stored before configurePinning runs, because configurePinning applies
            // the stored mode again to the manager it installs.
            SslPinningUtil.getInstance().setPinningMode(config.sslConfig.pinningMode);
            SslPinningUtil.getInstance().configurePinning(config.sslConfig.certificates);
        }

        /**
         * initiate RpcProxyImpl
         */
        initRpcProxy(context, createAppInfo());
        WalletLoggerUtil.info("RpcFacade", "RpcFacade init success");

    }

    /**
     * Each call builds a fresh RpcAppInfo from rpcConfig, carrying workspaceId and androidId
     * headers along with the app id, key, gateway URL and auth code.
     */
    public final RpcAppInfo createAppInfo(){
        RpcAppInfo appInfo = new RpcAppInfo();
        appInfo.addHeader("workspaceId", rpcConfig.workspaceId);
        appInfo.addHeader("androidId", rpcConfig.androidId);
        appInfo.appId = rpcConfig.appId;
        appInfo.appKey = rpcConfig.appKey;
        appInfo.rpcGateWayUrl = rpcConfig.rpcGateWayUrl;
        appInfo.authCode = rpcConfig.authCode;
        return appInfo;
    }

    public final void initRpcProxy(@NonNull Context context, @NonNull RpcAppInfo rpcAppInfo) {
        RpcProxyImpl rpcProxy = RpcProxyImpl.getInstance();
        rpcProxy.initialize(context, rpcAppInfo);
        // This object is registered as the signer before the proxy is published to RPCProxyHost.
        // As a result, requests made through the host go through signRequest.
        rpcProxy.setSignRequest(this);
        RPCProxyHost.setRpcProxy(rpcProxy);
    }

    @Override
    public String signRequest(@NonNull RpcAppInfo appInfo, @NonNull String bodyStr, @NonNull Map<String, String> headers) {
        /**
         * signs with this facade's own app info; the passed-in app info is not used
         */
        RpcAppInfo rpcAppInfo = createAppInfo();
        // The configured appKey and authCode are used with the raw body string. The result can be
        // null or empty when signing fails.
        return SecurityGuardFacade.getInstance().signRequest(context, rpcAppInfo.appKey, rpcAppInfo.authCode, bodyStr);
    }

}
