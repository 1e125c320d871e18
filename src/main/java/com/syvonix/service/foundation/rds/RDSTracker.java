/*
 * Wraps a single RDSClient from the security SDK to report page views and to collect each page's
 * zipped risk data. init must run first, on the main thread, because it initialises the SDK and
 * creates the client; before that, trackPage throws NullPointerException and endPageAndZip returns
 * an empty string. trackPageAsync moves a page report onto the main thread before the parameter
 * map is built. The app name and version come from a SecurityConfig passed in through
 * setSecurityConfig, not from ConfigManager.
 */
package com.syvonix.service.foundation.rds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.alipay.alipaysecuritysdk.rds.v2.face.RDSClient;
import com.iap.ac.android.common.instance.InstanceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : rds事件分析器
 */
public class RDSTracker {

    /**
     * The instance is created when the class loads, so getInstance needs no locking.
     */
    @NonNull
    public static final RDSTracker instance = new RDSTracker();

    public RDSClient rdsClient;
    public SecurityConfig securityConfig;

    @NonNull
    public static RDSTracker getInstance() {
        return instance;
    }


    /**
     * getRdsClient
     *
     * @return RDSClient
     */
    public RDSClient getRdsClient() {
        return rdsClient;
    }

    /**
     * 初始化RDSClient
     */
    @MainThread
    public void init(@NonNull Context context) {
        // RDSClient.init runs before new RDSClient(), so the client is built against an
        // initialised SDK; calling init again replaces the client.
        RDSClient.init(context);

        rdsClient = new RDSClient();
        WalletLoggerUtil.info("RDSTracker", "RDSTracker initialize success");
    }

    /**
     * tracePageAsync
     *
     * @param context      context
     * @param pageName     pageName
     * @param refPageName  refPageName
     */
    public void trackPageAsync(@NonNull Context context, @Nullable String pageName, @Nullable String refPageName) {
        // The lambda captures the context and names; when this is called off the main thread, the
        // report runs after this method has returned.
        runOnMainThread(() -> {
            trackPageNow(context, pageName, refPageName);
        });
    }

    public String endPageAndZip(@NonNull Context context, @Nullable String pageName) {
        try {
            String rdsResult = rdsClient.onPageEndAndZip(context, pageName);
            if (TextUtils.isEmpty(rdsResult)) {
                // An empty result is treated as a failure, so it is logged and recorded in the
                // same way as an SDK exception.
                throw new Exception("rds result is empty");
            }
            return rdsResult;
        } catch (Exception e) {
            WalletLoggerUtil.error("RDSTracker", "RDSTracker#onPageEndAndZip fail" + e.getMessage());
            MonitorWrapperUtil.recordException("rds_exception", e, "function",
                "onPageEndAndZip");
            // Callers get an empty string and never null for any failure, including a null
            // rdsClient before init or a null result.
            return "";
        }
    }

    public final void trackPageNow(Context context, String pageName, String refPageName) {
        trackPage(context, pageName, refPageName);
    }

    public final void runOnMainThread(Runnable runnable) {
        // Compares the main looper's thread with the current thread: off the main thread the
        // runnable is posted to run later, and on it the runnable runs at once.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    public final void trackPage(@NonNull Context context, @Nullable String pageName, @Nullable String refPageName) {
        Map<String, String> screenParams = new HashMap<>();

        String packageName = "";
        String versionName = "";

        // 设置APP基础信息
        if (this.securityConfig != null) {
            // A missing config or null fields fall back to empty strings, so the app name and
            // version are never null in the map.
            packageName = this.securityConfig.applicationId != null ? this.securityConfig.applicationId : packageName;
            versionName = this.securityConfig.versionName != null ? this.securityConfig.versionName : versionName;
        }

        screenParams.put("appname", packageName);
        screenParams.put("appver", versionName);
        screenParams.put("user", "");
        screenParams.put("appPackageName", packageName);
        screenParams.put("sdkname", "rds-sdk");
        // tid and utdid come from the instance info for this context, and the two tokens come from
        // ApSecurityFacade at the time of the call.
        screenParams.put("tid", InstanceInfo.getTid(context));
        screenParams.put("utdid", InstanceInfo.getInstanceId(context));
        screenParams.put("umidToken", ApSecurityFacade.getInstance().getUmidToken());
        screenParams.put("apdidToken", ApSecurityFacade.getInstance().getDfpToken());

        // pageName and refPageName may be null and are put into the map as null.
        screenParams.put("pageName", pageName);
        screenParams.put("refPageName", refPageName);

        // Runs on the calling thread; only trackPageAsync makes sure the call happens on the main
        // thread.
        rdsClient.onPage(context, screenParams, true);
    }

    /**
     * setSecurityConfig
     *
     * @param securityConfig 安全管家工作台配置
     */
    public void setSecurityConfig(SecurityConfig securityConfig) {
        // If this is never called, pages are reported with an empty app name and version.
        this.securityConfig = securityConfig;
    }
}
