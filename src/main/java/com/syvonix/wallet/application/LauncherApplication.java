/*
 * Sets up process-wide services in a fixed order when the app starts. attachBaseContext wraps the
 * base context for the selected language. onCreate then starts logging, Firebase and MMKV, applies
 * the saved language and starts the router. It runs the startup tasks, then sets up skins,
 * layout-direction callbacks and DFPHandler, and last wires the RPC proxy, the environment-info
 * collector and the CDP SDK. The startup tasks configure monitoring first, so the RPC setup after
 * it can report failures through MonitorWrapperUtil. RPC timeouts come from built-in defaults
 * merged with a remote JSON config.
 */
package com.syvonix.wallet.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvonix.base.ext.LayoutDirectionExtKtKt;
import com.syvonix.common.utils.DFPHandler;
import com.syvonix.monitor.exception.MonitorConfig;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.monitor.extension.sentry.FirebaseAndSentryMonitor;
import com.syvonix.monitor.perf.extension.firebase.FirebasePerfMonitor;
import com.syvonix.monitor.performance.PerformanceUtil;
import com.syvonix.service.WalletService;
import com.syvonix.service.config.ConfigManager;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.widget.SkinWidgetInflater;
import com.syvonix.util.AppUtil;
import com.syvonix.util.LanguageHelper;
import com.syvonix.util.LanguageInfo;
import com.syvonix.wallet.BuildConfig;
import com.syvonix.wallet.cdp.CdpImageService;
import com.syvonix.wallet.interceptor.CommonInterceptor;
import com.syvonix.wallet.interceptor.TalsecInterceptor;
import com.syvonix.wallet.interceptor.TimeoutInterceptor;
import com.syvonix.wallet.launcher.task.InitTorneFenTask;
import com.syvonix.wallet.launcher.task.InitLogTask;
import com.syvonix.wallet.launcher.task.InitRouterTask;
import com.syvonix.wallet.launcher.task.InitTalSecTask;
import com.syvonix.wallet.launcher.task.InitToolTask;
import com.syvonix.wallet.launcher.task.InitWalletServiceTask;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.language.MultiLanguages;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class LauncherApplication extends Application {

    /**
     * Set to true only as the final step of onCreate, after every init call has returned; volatile
     * so a write from the main thread is seen by other threads. An exception escaping any earlier
     * step leaves it false.
     */
    public volatile static boolean isInitTaskFinished = false;

    @Override
    public void attachBaseContext(Context base) {
        // The wrapped context is handed to super, so resources resolve with the chosen app
        // language from the first context the application gets.
        super.attachBaseContext(MultiLanguages.attach(base)); //Language switching
    }

    @Override
    public void onCreate() {
        super.onCreate();

        InitLogTask.initLog(this);
        // A Firebase failure is printed and swallowed, so startup carries on; the MMKV block below
        // handles failure the same way.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MMKV.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before initLanguage, which calls MultiLanguages.setAppLanguage.
        MultiLanguages.init(this);

        initLanguage();

        // ARouter.init runs here, before initStartupTasks, which separately calls
        // InitRouterTask.initRouter.
        initRouter();

        // Start the startup tasks
        initStartupTasks();

        initSkin();
        LayoutDirectionExtKtKt.registerLayoutDirectionCallbacks(this);

        DFPHandler.INSTANCE.init(this);
        
        // Runs after initStartupTasks, so the RPC implementation set in initQuakeRpc is set again
        // here; both resolve proxies through QuakeRpc.instance().
        initServices();
        isInitTaskFinished = true;
    }

    public final void initRouter() {
        ARouter.init(this);
    }

    /**
     * Has an empty body, so the call at the start of initStartupTasks does nothing.
     */
    public final void initNoop() {

    }

    public final void initServices() {
        // Init RPC
        RPCProxyHost.setRPCImplement(new RPCProxyHost.IRPCProxy() {
            @Override
            public <T> T getInterfaceProxy(Class<T> serviceInterface) {
                return QuakeRpc.instance().getRpcProxy(serviceInterface);
            }
        });

        // The lambda defers the work: buildEnvironmentInfo runs each time the collector is asked,
        // so every request reads the current language and security tokens, not values fixed at
        // startup.
        EnvironmentInfoHost.setEnvironmentInfoCollector(() -> buildEnvironmentInfo());

        // Init CDP SDK
        CdpDataManager.getInstance().init(this);

        // Glide-based image loading for the CDP UI
        CdpUiDelegateHost.getInstance().setImageService(new CdpImageService());
    }

    /**
     * Returns a new EnvironmentInfo on every call and, as a side effect, pushes the current
     * language code into the CDP SDK.
     */
    public static EnvironmentInfo buildEnvironmentInfo() {
        // Build environment info object
        EnvironmentInfo environment = new EnvironmentInfo();
        String languageCode = LanguageHelper.INSTANCE.getLanguageCode();

        // Keeps the CDP SDK locale in step with the locale sent in environment info each time one
        // is built.
        CdpDataManager.getInstance().setLocale(languageCode);
        environment.locale = languageCode;

        environment.appId = "YOUR_APP_ID";
        // The token and client key are read from ApSecurityFacade at call time, so later changes
        // there show up in the next build.
        environment.tokenId = ApSecurityFacade.getInstance().getDfpToken();
        environment.clientKey = ApSecurityFacade.getInstance().getClientKey();
        environment.osVersion = Build.VERSION.RELEASE;
        environment.appVersion = ConfigManager.getInstance().getRpcConfig().appVersion;
        environment.clientIp = "";
        environment.osType = "Android";
        environment.sourcePlatform = "MAIN_APP";
        environment.terminalType = "APP";

        return environment;
    }

    /**
     * Traces are on with a sample rate of 1.0, so every trace is sampled. The whitelist is off and
     * debug mode is off. An init failure is logged and not rethrown, so startup goes on without a
     * monitor.
     */
    public final void initMonitor() {
        MonitorConfig monitorConfig = new MonitorConfig();
        monitorConfig.setEnableTraces(true);
        monitorConfig.setDebugMode(false);
        monitorConfig.setTracesSampleRate(1.0);      // 100% sampling rate

        monitorConfig.setUseTracesWhiteList(false);     // Do not use whitelist

        monitorConfig.setGatewayUrl("https://YOUR_SENTRY_KEY@YOUR_ORG_ID.ingest.sentry.io/YOUR_PROJECT_ID"); // Sentry gateway address

        String TAG = "LauncherApplication";
        try {
            MonitorWrapperUtil.init(new FirebaseAndSentryMonitor(), this, monitorConfig);
        } catch (Exception e) {
            Log.e(TAG, "MonitorWrapperUtil.init error : ", e);
        }
    }

    /**
     * Interceptors are added in a fixed order: timeout, then common, then the security interceptor
     * when enabled. Any Throwable is recorded through MonitorWrapperUtil instead of crashing
     * startup. A failure partway through leaves the interceptors already added in place.
     */
    public final void initQuakeRpc() {
        try {
            RPCProxyHost.setRPCImplement(new RPCProxyHost.IRPCProxy() {
                @Override
                public <T extends Object> T getInterfaceProxy(Class<T> t) {
                    return QuakeRpc.instance().getRpcProxy(t);
                }

            });

            //add request interceptor
            QuakeRpc.instance().getQuake().addRequestInterceptor(new TimeoutInterceptor());
            QuakeRpc.instance().getQuake().addRequestInterceptor(new CommonInterceptor());

            // SECURITY_ENABLED is a Boolean unboxed here; in BuildConfig it equals DEBUG_FLAG,
            // which is true.
            if (BuildConfig.SECURITY_ENABLED) {
                QuakeRpc.instance().getQuake().addRequestInterceptor(new TalsecInterceptor());
            }

            // initRpcTimeouts has its own try, so a timeout-config error is recorded there and
            // does not reach this catch.
            initRpcTimeouts();

        } catch (Throwable e) {
            MonitorWrapperUtil.recordExceptionMap("wallet_initQuakeRpc_exception", e, null);
        }
    }

    /**
     * Skins are turned off with dynamic reload off, and the skin widget inflater is still
     * registered before the saved skin is loaded.
     */
    public final void initSkin() {
        SkinCompatManager.init(this)
                .addInflater(new SkinWidgetInflater())
                .setDynamicReload(false)
                .setSkinEnabled(false)
                .loadSavedSkin();
    }

    /**
     * initMonitor runs before initQuakeRpc, whose catch reports through MonitorWrapperUtil. The
     * performance monitor is set before the wallet service and RPC start.
     */
    public final void initStartupTasks() {
        this.initNoop();

        // Monitor
        initMonitor();
        // router
        InitRouterTask.initRouter(this);
        PerformanceUtil.setMonitor(new FirebasePerfMonitor());

        // Wallet-service
        InitWalletServiceTask.getInstance().init(this);

        // RPC
        initQuakeRpc();

        // Tools
        InitToolTask.getInstance().init(this);

        AppUtil.registerActivityCallbacks(this);

        // TorneFen
        InitTorneFenTask.getInstance().initTorneFen(this);

        // Talsec-Runtime-Protection
        if (BuildConfig.SECURITY_ENABLED) {
            // Runs only when SECURITY_ENABLED is true, the same flag that adds the security RPC
            // interceptor.
            InitTalSecTask.INSTANCE.initTalsec(this);
        }
    }

    public final void initLanguage() {
        LanguageInfo languageInfo = LanguageHelper.INSTANCE.getLanguageInfo();
        // Builds the locale from the saved language and country, e.g. language "en" and country
        // "US" give en_US.
        MultiLanguages.setAppLanguage(this, new Locale(languageInfo.getLanguage(), languageInfo.getCountry()));
    }

    /**
     * Starts from built-in per-operation timeouts, then overlays the remote "rpc_api_timeout" JSON
     * key by key. Keys absent remotely keep their defaults and new keys are added. For example, a
     * remote {"ap.mobile.card.queryBalance": 30000} raises that entry from 18000 to 30000 and
     * leaves the other fourteen defaults as they are.
     */
    public final void initRpcTimeouts() {
        Map<String, Integer> rpcTimeoutTemp = new HashMap<>();
        rpcTimeoutTemp.put("ap.mobile.user.onlineBiometric", 60000);
        rpcTimeoutTemp.put("ap.mobile.user.kyc.applyKyc", 60000);
        rpcTimeoutTemp.put("ap.mobile.user.kyc.documentOcr", 60000);
        rpcTimeoutTemp.put("ap.mobile.user.onlineBiometricUnLogin", 60000);
        rpcTimeoutTemp.put("ap.mobile.user.kyc.uploadKycFile", 60000);
        rpcTimeoutTemp.put("ap.mobile.user.kyc.queryKycInfo", 60000);
        rpcTimeoutTemp.put("ap.mobile.card.bindCardByAccount", 70000);
        rpcTimeoutTemp.put("ap.mobile.card.queryBalance", 18000);
        rpcTimeoutTemp.put("ap.mobile.user.queryTotalBalance", 18000);
        rpcTimeoutTemp.put("ap.mobile.card.uploadAddressProofFile", 60000);
        rpcTimeoutTemp.put("ap.mobile.user.applyMigration", 60000);
        rpcTimeoutTemp.put("ap.mobile.app.queryUpgradeInfo", 5000);
        rpcTimeoutTemp.put("ap.mobile.user.querySafeVerifySession", 18000);
        rpcTimeoutTemp.put("ap.mobile.user.kyc.queryKycInfoAfterRegister", 60000);
        rpcTimeoutTemp.put("ap.mobile.card.queryAccountList", 40000);

        try {
            JSONObject rpcTimeoutObj = WalletService.getJsonConfig("rpc_api_timeout");
            if (rpcTimeoutObj != null) {
                Gson gson = new Gson();
                // The parameterised type makes Gson produce Integer values; without it Gson would
                // read untyped numbers as Double.
                Type type = TypeToken.getParameterized(HashMap.class, String.class, Integer.class).getType();
                Map<String, Integer> map = gson.fromJson(rpcTimeoutObj.toString(), type);
                for (String key : map.keySet()) {
                    rpcTimeoutTemp.put(key, map.get(key));
                }
            }
            // Applied even when the remote config is null, in which case only the defaults are
            // used.
            QuakeRpc.instance().getQuake().getConfig().setOperationTypeTimeout(rpcTimeoutTemp);
        } catch (Exception e) {
            e.printStackTrace();
            MonitorWrapperUtil.recordExceptionMap("wallet_setQuakeTimeout_exception", e, null);
        }

        // Registered outside the try, so the performance callback is set even if building or
        // applying the timeouts failed.
        WalletService.setRpcPerformanceCallback((status, statusCode) -> reportRpcStatus(status, statusCode));
    }

    public static void reportRpcStatus(String status, int statusCode) {
        // Only a code other than 200 records an event, e.g. 500 records tag statusCode="500",
        // while 200 records nothing.
        if (statusCode != 200) {
            MonitorWrapperUtil.recordEventWithTag("wallet_rpc_status_code_exception", "statusCode", String.valueOf(statusCode));
        }
    }
}
