/*
 * Static entry point that a host app uses to set up and reach the wallet SDK's services:
 * configuration, RPC, secure storage, security tokens, remote config, the Griver mini-app
 * container and risk-data reporting. initWalletService and initAcService store their configs in
 * ConfigManager and construct facade objects from them. Most remaining methods forward to
 * singletons such as QuakeRpc, ConfigCenter, SecurityLocalStorage and RDSTracker. Several
 * listeners and a TDRisk builder live in static fields that one method writes and another reads.
 * The RDS methods branch on RdsEnum.isTDRdsType, and when it is true RDSTracker is never
 * initialized or called here.
 */
package com.syvonix.service;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.serv.AmcsFacade;
import com.syvonix.serv.IapConnectInitializer;
import com.syvonix.serv.RpcFacade;
import com.syvonix.serv.SecurityFacade;
import com.syvonix.serv.SecurityLocalStorage;
import com.syvonix.serv.SslPinningUtil;
import com.syvonix.service.config.ACConfig;
import com.syvonix.service.config.AMCSConfig;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.service.enums.RdsEnum;
import com.syvonix.service.facade.interceptor.IRpcPerformanceCallback;
import com.syvonix.service.foundation.rds.RDSTracker;
import com.syvonix.service.foundation.rds.RdsRequestData;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.alibaba.ariver.kernel.api.node.Scope;
import com.alibaba.fastjson.JSON;
import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.griver.api.common.GriverExtensionManifest;
import com.alibaba.griver.core.Griver;
import com.alibaba.griver.core.GriverContainerAPICallBack;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.point.GriverEventManifest;
import com.alipay.alipaysecuritysdk.rds.v2.face.RDSClient;
import com.alipay.iap.android.wallet.acl.WalletServiceManager;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.imobile.network.sslpinning.api.OnAddRemoteCertificatesListener;
import com.alipay.imobile.network.sslpinning.api.OnSSLCertificateListener;
import com.alipay.mobrisk.TDRisk;
import com.iap.ac.android.biz.common.proxy.common.NetworkProxy;
import com.iap.ac.android.common.instance.InstanceInfo;
import com.iap.ac.config.lite.ConfigCenter;
import com.iap.ac.config.lite.listener.commonconfig.ICommonConfigListener;
import com.ut.device.UTDevice;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletService {

    /**
     * Set by setRpcPerformanceCallback and read back by getRpcPerformanceCallback; it is null
     * until a host sets it.
     */
    public static IRpcPerformanceCallback rpcPerformanceCallback;
    public static OnSSLCertificateListener sslCertificateListener;
    public static OnAddRemoteCertificatesListener  addRemoteCertificatesListener;
    /**
     * Stored for whoever later calls getTDRiskBuilder; this class only holds it.
     */
    @Nullable
    public static TDRisk.Builder tdRiskBuilder;
    private static final String LOG_TAG = "walletService";

    /**
     * All three configs must be non-null for any setup to happen. If any one is null, the method
     * leaves ConfigManager untouched, logs an error, records a monitor event and returns false.
     */
    public static boolean initWalletService(
            Application application, AMCSConfig amcsConfig, RpcConfig rpcConfig, SecurityConfig securityConfig) {
        if (amcsConfig != null && rpcConfig != null && securityConfig != null) {
            // Configs are stored in ConfigManager before the facades are built, so anything those
            // constructors read from ConfigManager already sees them.
            ConfigManager.getInstance().setAmcsConfig(amcsConfig);
            ConfigManager.getInstance().setRpcConfig(rpcConfig);
            ConfigManager.getInstance().setSecurityConfig(securityConfig);
            // The facade instances are not kept, so only what their constructors do has any
            // effect; they run in the order security, RPC, then AMCS.
            new SecurityFacade(application, securityConfig);
            new RpcFacade(application, rpcConfig);
            new AmcsFacade(application, amcsConfig);
            // The RDS tracker is set up only outside TD mode, which matches the guards in the RDS
            // methods at the end of this class.
            if(!RdsEnum.isTDRdsType()) {
                RDSTracker.getInstance().init(application);
            }
            WalletLoggerUtil.info(LOG_TAG, "wallet service init success");
            return true;
        }
        WalletLoggerUtil.error(LOG_TAG, "wallet service init fail");
        MonitorWrapperUtil.recordEvent("adw_wallet_service_read_config_fail", "wallet_service_config");
        return false;
    }

    /**
     * Unlike initWalletService, this method does no null checks. acConfig is stored as given and
     * passed with the network proxy to a new IapConnectInitializer, which is not kept.
     */
    public static void initAcService(Application application, ACConfig acConfig, NetworkProxy networkProxy) {
        ConfigManager.getInstance().setAcConfig(acConfig);
        new IapConnectInitializer(application, acConfig, networkProxy);
    }

    @SafeVarargs
    public static void registerWalletServices(Class<? extends BaseService>... serviceClasses) {
        try {
            WalletServiceManager serviceManager = WalletServiceManager.getInstance();
            // An empty argument list or a missing WalletServiceManager makes this a silent no-op.
            // Registration errors are logged rather than thrown.
            if (serviceManager != null && serviceClasses.length != 0) {
                serviceManager.registerServices(serviceClasses);
                WalletLoggerUtil.info(LOG_TAG, "wallet service registerServices" + serviceClasses.getClass().getSimpleName());
            }
        } catch (Exception e) {
            WalletLoggerUtil.error(LOG_TAG, "WalletService register services failed" + e.getMessage());
        }
    }

    // Monitor
    public static void setRpcPerformanceCallback(IRpcPerformanceCallback streamCallback) {
        rpcPerformanceCallback = streamCallback;
    }

    public static void setSSLCertificateListener(OnSSLCertificateListener listener) {
        sslCertificateListener = listener;
    }

    /**
     * The mode value goes to SslPinningUtil as its SSL pinning mode.
     */
    public static void setPerformanceMode(int mode) {
        SslPinningUtil.getInstance().setPinningMode(mode);
    }

    // RPC
    @WorkerThread
    @NonNull
    public static <T> T getRpcProxy2(Class<T> serviceInterface) {
        // Delegates to QuakeRpc for a proxy that implements serviceInterface. The @WorkerThread
        // mark tells callers to invoke this off the main thread.
        return QuakeRpc.instance().getRpcProxy(serviceInterface);
    }

    @Nullable
    public static IRpcPerformanceCallback getRpcPerformanceCallback() {
        return rpcPerformanceCallback;
    }

    @Nullable
    public static OnSSLCertificateListener getSSLCertificateListener() {
        return sslCertificateListener;
    }

    public static boolean saveSecureValue(@NonNull String key, @NonNull String value) {
        // Goes through the SecurityLocalStorage singleton, so it returns false until that storage
        // has been initialized.
        return SecurityLocalStorage.getInstance().save(key, value);
    }

    @Nullable
    public static String getSecureValue(@NonNull String key) {
        // Returns null while SecurityLocalStorage is not yet initialized.
        return SecurityLocalStorage.getInstance().get(key);
    }

    // Security
    public static String getSecurityToken() {
        // Both security values come from the ApSecurityFacade singleton: the token is its apdid
        // token and the info is its black box string.
        return ApSecurityFacade.getInstance().getApdidToken();
    }

    public static String getSecurityInfo() {
        return ApSecurityFacade.getInstance().getBlackBox();
    }

    public static void setTDRiskBuilder(@Nullable TDRisk.Builder builder) {
        tdRiskBuilder = builder;
    }

    @Nullable
    public static TDRisk.Builder getTDRiskBuilder() {
        return tdRiskBuilder;
    }

    @Nullable
    public static OnAddRemoteCertificatesListener getAddRemoteCertificatesListener() {
        return addRemoteCertificatesListener;
    }

    // Config
    public static void refreshConfig2() {
        // Asks ConfigCenter to refresh its config. The typed getters below read from that same
        // ConfigCenter singleton.
        ConfigCenter.getInstance().refreshConfig();
    }

    public static void addCommonConfigListener2(String key, ICommonConfigListener listener) {
        ConfigCenter.getInstance().addCommonConfigListener(key, listener);
    }

    @Nullable
    public static String getStringConfig2(@NonNull String sectionKey, @Nullable String defaultValue) {
        return ConfigCenter.getInstance().getStringConfig(sectionKey, defaultValue);
    }

    public static int getIntConfig2(@NonNull String sectionKey) {
        return ConfigCenter.getInstance().getIntConfig(sectionKey);
    }

    public static int getIntConfigWithDefault(@NonNull String sectionKey, int defaultValue) {
        return ConfigCenter.getInstance().getIntConfig(sectionKey, defaultValue);
    }

    public static float getFloatConfig2(@NonNull String sectionKey, double defaultValue) {
        return ConfigCenter.getInstance().getFloatConfig(sectionKey, defaultValue);
    }

    public static boolean getBoolConfig2(@NonNull String sectionKey, boolean defaultValue) {
        return ConfigCenter.getInstance().getBoolConfig(sectionKey, defaultValue);
    }

    @Nullable
    public static JSONArray getJsonArrayConfig(@NonNull String sectionKey) {
        return ConfigCenter.getInstance().getJSONArrayConfig(sectionKey);
    }

    @Nullable
    public static JSONArray getJsonArrayConfigWithDefault(@NonNull String sectionKey, @Nullable JSONArray defaultValue) {
        return ConfigCenter.getInstance().getJSONArrayConfig(sectionKey, defaultValue);
    }

    @Nullable
    public static JSONObject getJsonConfigWithDefault(@NonNull String sectionKey, @Nullable JSONObject defaultValue) {
        return ConfigCenter.getInstance().getJSONConfig(sectionKey, defaultValue);
    }

    @Nullable
    public static JSONObject getJsonConfig(@NonNull String sectionKey) {
        // Unlike the plain forwarding getters above, this method and the next two catch exceptions
        // from ConfigCenter, log them and return null.
        try {
            return ConfigCenter.getInstance().getJSONConfig(sectionKey);
        } catch (Exception e) {
            WalletLoggerUtil.errorWithThrowable(LOG_TAG, "getJSONConfig fail", e);
            return null;
        }
    }

    @Nullable
    public static JSONObject getSectionConfig2(@NonNull String sectionKey) {
        try {
            return ConfigCenter.getInstance().getSectionConfig(sectionKey);
        } catch (Exception e) {
            WalletLoggerUtil.errorWithThrowable(LOG_TAG, "getSectionConfig fail", e);
            return null;
        }
    }

    @Nullable
    public static Object getCommonConfig(@NonNull String sectionKey) {
        try {
            return ConfigCenter.getInstance().getConfig(sectionKey);
        } catch (Exception e) {
            WalletLoggerUtil.errorWithThrowable(LOG_TAG, "getCommonConfig fail", e);
            return null;
        }
    }

    /**
     * Fetches the section JSON through getSectionConfig2 and returns the value under key only if
     * it is an instance of clz. For example, a section {"n": 5} read with key "n" gives an Integer
     * for Integer.class but null for String.class.
     */
    @Nullable
    public static <T> T getConfigFromSection(String sectionKey, String key, Class<T> clz) {
        try {
            JSONObject sectionJsonObject = getSectionConfig2(sectionKey);
            if (sectionJsonObject != null) {
                // JSONObject.get throws JSONException when key is absent, and the catch below
                // turns that into a logged null.
                Object object = sectionJsonObject.get(key);
                // A value of another type, including JSONObject.NULL, fails this check and falls
                // through to null.
                if (clz.isInstance(object)) {
                    return clz.cast(object);
                }
            }
        } catch (Exception e) {
            WalletLoggerUtil.errorWithThrowable(LOG_TAG, "getConfigFromSection fail", e);
        }
        return null;
    }

    // Utils
    @Nullable
    public static String getInstanceId(Context context) {
        // These are thin pass-throughs to the instance-info and UTDevice libraries; nothing is
        // cached here.
        return InstanceInfo.getInstanceId(context);
    }

    @Nullable
    public static String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    // Griver
    public static void openApp(@NonNull Context showContext, @NonNull final String appId,
                                                                  Bundle options, GriverContainerAPICallBack containerCallBack) {
        // Forwards directly to Griver; these container methods add no checks of their own.
        Griver.openApp(showContext, appId, options, containerCallBack);
    }

    public static void openUrl(@NonNull Context showContext, @NonNull String url,
                               Bundle options, GriverContainerAPICallBack containerCallBack) {
        Griver.openUrl(showContext, url, options, containerCallBack);
    }

    @Deprecated
    public static void registerEventHandler(@NonNull String name, @NonNull List<String> events,
                                            @NonNull Class<? extends Scope> scope, GriverContainerAPICallBack containerCallBack) {
        // Wraps the name, events and scope in a GriverEventManifest before registering. The bridge
        // and extension methods below do the same with their own manifest types.
        Griver.registerEventHandler(new GriverEventManifest(name, events, scope), containerCallBack);
    }

    @Deprecated
    public static void registerBridge(@NonNull final String name, @NonNull final List<String> supportScope,
                                      GriverContainerAPICallBack containerCallBack) {
        Griver.registerBridge(new GriverBridgeManifest(name, supportScope), containerCallBack);
    }

    @Deprecated
    public static void registerExtension(@NonNull Class<? extends GriverExtension> pointClass,
                                         @NonNull GriverExtension extension, GriverContainerAPICallBack containerCallBack) {
        Griver.registerExtension(new GriverExtensionManifest(pointClass, extension), containerCallBack);
    }

    // RdsSdk
    @MainThread
    public static void reportRds(@NonNull Context context, @Nullable String pageName, @Nullable String data) {
        // In TD mode the page is not tracked at all.
        if(!RdsEnum.isTDRdsType()) {
            RDSTracker.getInstance().trackPageAsync(context, pageName, data);
        }
    }

    @MainThread
    public static String encodeRdsRequest(@NonNull Context context, @Nullable String pageName, @Nullable String data, @Nullable String userId) {
        // TD mode uses fastjson to serialize only data and userId into a RdsRequestData JSON
        // string; pageName is used only by the other branch.
        if(RdsEnum.isTDRdsType()) {
            RdsRequestData rdsRequestData = new RdsRequestData();
            rdsRequestData.data = data;
            rdsRequestData.userId = userId;
            return JSON.toJSONString(rdsRequestData);
        }
        // Otherwise data and userId are not used. The result comes from RDSTracker.endPageAndZip
        // for pageName, using the application context rather than the context passed in.
        return RDSTracker.getInstance().endPageAndZip(context.getApplicationContext(), pageName);
    }

    @MainThread
    @Nullable
    public static RDSClient getRdsClient() {
        // Returns null in TD mode, where initWalletService never initialized RDSTracker.
        if(!RdsEnum.isTDRdsType()) {
            return RDSTracker.getInstance().getRdsClient();
        }
        return null;
    }
}
