/*
 * Builds the configuration objects for the wallet service layer and runs its start-up order. init
 * first registers the SSL-rejection listener and the device-risk builder. It then starts the RPC,
 * AMCS and security stack, registers the service providers, starts the AC service and the H5
 * container, sets the language, and listens for the DFP downgrade switch. The remote SSL-pinning
 * switch decides both the RPC SSL flag and the final performance mode.
 */
package com.syvonix.wallet.launcher.task;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.base.context.ContextProvider;
import com.syvonix.common.constants.AMCSCommon;
import com.syvonix.common.constants.KeyConstant;
import com.syvonix.common.utils.DFPHandler;
import com.syvonix.common.utils.UpgradeHandler;
import com.syvonix.common.utils.UpgradeUtils;
import com.syvonix.common.utils.WalletMobileConfigFetcher;
import com.syvonix.cscanb.acl.CodeServiceImpl;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.jsapi.JsapiInit;
import com.syvonix.lib.jsapi.acl.MemberServiceProvider;
import com.syvonix.lib.jsapi.acl.NetworkProxyImpl;
import com.syvonix.lib.jsapi.acl.oauth.OAuthServiceProvider;
import com.syvonix.lib.jsapi.acl.payment.PaymentServiceProvider;
import com.syvonix.lib.user.UserInfoHelper;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.WalletService;
import com.syvonix.service.config.ACConfig;
import com.syvonix.service.config.AMCSConfig;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.config.LanguageConfig;
import com.syvonix.service.config.RpcConfig;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.syvonix.util.JSONUtil;
import com.syvonix.util.LanguageHelper;
import com.syvonix.util.LogUtil;
import com.syvonix.util.keeplive.KeepLiveUtils;
import com.syvonix.wallet.splash.VersionActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.imobile.network.sslpinning.api.SSLValidation;
import com.alipay.mobrisk.TDRisk;
import com.iap.ac.android.biz.common.proxy.common.ProxyScene;
import com.iap.ac.config.lite.listener.ConfigChangeType;
import com.iap.ac.config.lite.listener.commonconfig.ICommonConfigListener;

import java.util.Arrays;

public class InitWalletServiceTask {


    public static volatile InitWalletServiceTask instance;
    private InitWalletServiceTask() {}

    /**
     * Static bridge that lets the config listener call afterInit on the task instance.
     */
    public static void invokeInit(InitWalletServiceTask task, Application application) {
        task.afterInit(application);
    }

    /**
     * Cache for getAndroidId. An empty value means not yet read, so the lookup repeats on each
     * call until it yields text.
     */
    public static String cachedAndroidId = "";
    /**
     * Passes true as the default value when reading the enableSSLPinningConfig switch.
     */
    public static boolean isSslPinningEnabled() {
        return WalletService.getBoolConfig2("enableSSLPinningConfig",true);
    }

    public static AMCSConfig buildAmcsConfig() {
        String host = "https://imgs-sea.alipay.com/mgw.htm";
        String appId = "YOUR_AMCS_APP_ID";
        String workspaceId = "YOUR_AMCS_WORKSPACE_ID";
        String product = "DEMOCARD_WALLET";
        String amcsDid = UserInfoHelper.INSTANCE.getDefaultUserId();
        return new AMCSConfig(host, appId, workspaceId, product, amcsDid);
    }

    public static ACConfig buildAcConfig() {
        String env = "PROD";
        String network = "iapwallet";
        String errorPage = "errorPage/errorPage.html";
        String errorSystemPage = "file:///android_asset/errorPage/errorPageSystem.html";
        return new ACConfig(network, "", env, errorPage, errorSystemPage);
    }

    /**
     * Returns the cached value when there is one. Otherwise it reads ANDROID_ID through the
     * ContextProvider context and caches it. Any exception, for example no context yet, returns an
     * empty string that is not cached, so the next call tries again.
     */
    public static String getAndroidId(){
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        try {
            cachedAndroidId = Settings.Secure.getString(ContextProvider.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.e("tag android-id", cachedAndroidId);
            return cachedAndroidId;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  "";
    }


    public static InitWalletServiceTask getInstance() {
        if (instance == null) {
            synchronized (InitWalletServiceTask.class) {
                if (instance == null) {
                    instance = new InitWalletServiceTask();
                }
            }
        }
        return instance;
    }
    // 本地证书描述中仍有未过期的证书时，不强制升级
    public static void onSslVerifyRejected(Application application, final SSLValidation sslValidation, final String url, final String reason) {
        // Only VERIFY_REJECTED is acted on; any other validation result returns without doing
        // anything.
        if (SSLValidation.VERIFY_REJECTED == sslValidation) {
            try {
                // Each .json file under cert_desc is checked for an expirationTime in epoch
                // seconds, compared with currentTimeMillis/1000. With expirationTime 500 and a
                // current time of 400, the method returns early. Zero counts as unset. A missing
                // list or key throws into the catch, which also skips the forced upgrade.
                String[] certJsonList = application.getAssets().list("cert_desc");
                for (String jsonFileName : certJsonList) {
                    if (jsonFileName.endsWith("json")) {
                        String certJsonJsonStr = JSONUtil.loadJsonFromAsset(application, "cert_desc/" + jsonFileName);
                        JSONObject certJSONObject = JSON.parseObject(certJsonJsonStr);
                        long expirationTime = certJSONObject.getLong("expirationTime");
                        if (expirationTime != 0 && expirationTime > (System.currentTimeMillis() / 1000L)) {
                            return;
                        }
                    }
                }
                // Reached only when no described certificate is still valid: it forces the upgrade
                // prompt and records the URL and reason.
                UpgradeUtils.INSTANCE.sslPinningForceShow();
                MonitorWrapperUtil.recordEventWithTag("adw_ssl_pinning_auth_challenge_reject", "rpc", url + ' ' + reason);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static RpcConfig buildRpcConfig() {
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_ID_ANDROID";
        String gatewayUrl = "https://mgs.wallet.example/imgw.htm";
        String workspaceId = "YOUR_WORKSPACE_ID";
        String deployment = "product";
        int connTimeout = 10000;
        int rpcTimeout = 0;
        String version = "1.0.44";

        // 1 == 0 is always false, so sslEnabled is 1 exactly when isSslPinningEnabled returns
        // true.
        int sslEnabled = (1 == 0 || !isSslPinningEnabled()) ? 0 : 1;
        String androidId = getAndroidId();
        String sslCaList = "";
        // Splitting the empty string gives a one-element array [""], so SSLConfig receives a list
        // with one empty entry, not an empty list.
        String[] sslCaListArray = sslCaList.split(",");
        RpcConfig.SSLConfig sslConfig = new RpcConfig.SSLConfig(sslEnabled, Arrays.asList(sslCaListArray));
        return new RpcConfig(appId, appKey, gatewayUrl, workspaceId, deployment, connTimeout,
                rpcTimeout, version, androidId, sslConfig);

    }

    public static SecurityConfig buildSecurityConfig() {
        String getWalletRiskUrl = "https://tscenter.wallet.example/imgw.htm";
        String deployment = "product";
        String appId = "YOUR_APP_ID";
        String version = "1.0.44";
        String bizCode = "example.democard.demopay.prod";
        String captchaScheme = "ANT_CAPTCHA";
        String localDfpType = DFPHandler.INSTANCE.getDfpType();
        String dfpType = "";
        // A stored DFP type wins; when it is null or empty, the fixed default type is used.
        if (TextUtils.isEmpty(localDfpType)) {
            dfpType = "TONG_DUN";
        } else {
            dfpType = localDfpType;
        }
        LogUtil.logVerbose("dfp", "localDfpType:" + localDfpType + ", Build.DFP_TYPE:TONG_DUN,use dfpType:" + dfpType);
        return new SecurityConfig(getWalletRiskUrl, deployment, appId, version, bizCode, captchaScheme, dfpType);
    }
    /**
     * Builds the H5 container with the bridge, extension and event manifests from JsapiInit,
     * tagged with the environment key. init calls it after the AC service starts.
     */
    public final void initWalletH5(Application application) {
        WalletH5.Builder builder = new WalletH5.Builder(application);
        builder.addBridgeManifests(JsapiInit.Companion.getInstance().getBridgeManifests());
        builder.addExtensionManifests(JsapiInit.Companion.getInstance().getExtensionManifests());
        builder.addEventManifests(JsapiInit.Companion.getInstance().getEventManifests());
        builder.setAppTag(KeyConstant.INSTANCE.getEnvKey());
        builder.build2();
    }

    public void init(final Application application) {
        // Registered before the wallet service is initialised, so the listener is already in place
        // when RPC starts.
        WalletService.setSSLCertificateListener((sslValidation, url, reason) ->
                onSslVerifyRejected(application, sslValidation, url, reason));
        TDRisk.Builder tdRiskBuilder = new TDRisk.Builder();
        // The builder is handed over first and configured afterwards, so WalletService holds the
        // same object with partner, app name and fingerprint domain set.
        WalletService.setTDRiskBuilder(tdRiskBuilder);
        try {
            tdRiskBuilder
                    .partner("YOUR_TONGDUN_PARTNER")
                    .appName("YOUR_TONGDUN_APP_NAME")
                    .fpDomain("https://dfp.wallet.example")
                    .disableInstallPackageList();
            // Failures are only printed, so provider registration and the later steps still run if
            // this start-up throws.
            WalletService.initWalletService(application, buildAmcsConfig(), buildRpcConfig(), buildSecurityConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WalletService.registerWalletServices(
                MemberServiceProvider.class,
                OAuthServiceProvider.class,
                PaymentServiceProvider.class,
                CodeServiceImpl.class
        );
        try {
            WalletService.initAcService(application, buildAcConfig(), new NetworkProxyImpl(ProxyScene.PROXY_SCENE_MINI_PROGRAM));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWalletH5(application);
        LanguageConfig languageConfig = new LanguageConfig(LanguageHelper.INSTANCE.getLanguageCode());
        ConfigManager.getInstance().setLanguageConfig(languageConfig);
        // Only a Boolean true for the DFP downgrade key acts. A logged-out user, or a logged-in
        // user without a DFP token, triggers invokeInit; a logged-in user with a token is left
        // alone.
        WalletService.addCommonConfigListener2(AMCSCommon.DOWNGRADE_DFP.getFeatureName(), new ICommonConfigListener() {
            @Override
            public void onCommonConfigChanged(@NonNull String key, @Nullable Object value, @NonNull ConfigChangeType configChangeType) {
                LogUtil.logVerbose("dfp", "key = " + key + "Object = " + value + "configChangeType = " + configChangeType);
                if ((value instanceof Boolean) && (Boolean) value) {
                    if (KeepLiveUtils.INSTANCE.isLoggedIn()) {
                        if (TextUtils.isEmpty(ApSecurityFacade.getInstance().getDfpToken())) {
                            LogUtil.logVerbose("dfp", "onCommonConfigChanged，isLogin bug no tokenId，downgrade ant dfp ");
                            invokeInit(InitWalletServiceTask.this, application);
                        }
                    } else {
                        LogUtil.logVerbose("dfp", "onCommonConfigChanged，not Login，downgrade ant dfp ");
                        invokeInit(InitWalletServiceTask.this, application);
                    }
                }
            }
        });
        // The upgrade fetch runs only on API levels at or above VersionActivity's minimum version.
        if (Build.VERSION.SDK_INT >= VersionActivity.Companion.getMinVersion()) {
            UpgradeHandler.INSTANCE.fetchUpgrade();
        }
        int performanceMode = 0;

        // 1 != 0 is always true, so performanceMode ends as 1 when SSL pinning is enabled and 0
        // otherwise.
        if ((1 != 0) && isSslPinningEnabled()) {
            performanceMode = 1;
        }
        WalletService.setPerformanceMode(performanceMode);
        WalletMobileConfigFetcher.INSTANCE.refreshWhiteApis();

    }

    public final void afterInit(Application application) {
    }
}
