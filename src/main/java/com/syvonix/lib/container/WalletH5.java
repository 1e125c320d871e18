/*
 * Entry point for opening web pages and mini apps in the Griver container. A Builder collects
 * bridge, extension and event manifests plus the Application; build2 passes them to the
 * singleton's init, which registers each with WalletService and then loads config keyed by appTag.
 * Pages open through openUrl, openByUrl, openAppById or openWithBundle, and web URLs get their
 * launch Bundle from buildH5Bundle, which may sync a token cookie and tags the URL with the user's
 * role. The static language and appTag fields are shared by every call, and each failure callback
 * records a monitor event naming the function that failed.
 */
package com.syvonix.lib.container;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.syvonix.lib.bizapi.service.IGetUserInfo;
import com.syvonix.lib.bizapi.service.IH5VersionService;
import com.syvonix.lib.container.config.WalletH5Config;
import com.syvonix.lib.container.util.URLUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.WalletService;
import com.syvonix.service.foundation.security.ApSecurityFacade;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.griver.api.common.GriverExtensionManifest;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.core.Griver;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.point.GriverEventManifest;
import com.alibaba.griver.image.framework.api.GriverImageLoadExtension;
import com.alibaba.griver.image.impl.GriverGlideExtensionImpl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class WalletH5 {
    /**
     * Read by initConfig when init runs, so a new tag must be set before build2 to affect the
     * loaded config.
     */
    public static String appTag = "test1";

    private WalletH5() {
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object to
     * another thread.
     */
    public static volatile WalletH5 instance;
    /**
     * Null until setLanguage is called; openUrl, openWithBundle and buildH5Bundle all read it, so
     * pages opened earlier carry a null locale and language.
     */
    public static String language;

    public static void setLanguage(String language) {
        WalletH5.language = language;
    }

    public static void setAppTag(String tag) {
        WalletH5.appTag = tag;
    }

    public static void closeMiniApp(String appid) {
        Griver.closeApp(appid);
    }

    /**
     * Locks only while the field is still null, then checks again inside the lock so two racing
     * threads create a single instance.
     */
    public static WalletH5 getInstance() {
        if (instance == null) {
            synchronized (WalletH5.class) {
                if (instance == null) {
                    instance = new WalletH5();
                }
            }
        }
        return instance;
    }
    /**
     * Each report method is passed as an (errorCode, errorMsg) callback and records the same event
     * name; only the function entry differs, which tells the failing call apart.
     */
    public static void reportEventHandlerError(int errorCode, String errorMsg) {
		HashMap<String, String> extParams = new HashMap<>();
		extParams.put("errorCode", String.valueOf(errorCode));
		extParams.put("errorMsg", errorMsg);
        extParams.put("scene", "WalletH5");
        extParams.put("function", "registerEventHandler");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }

    public static void reportBridgeError(int errorCode, String errorMsg) {
		HashMap<String, String> extParams = new HashMap<>();
		extParams.put("errorCode", String.valueOf(errorCode));
		extParams.put("errorMsg", errorMsg);
        extParams.put("scene", "WalletH5");
        extParams.put("function", "registerBridge");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }

    public static void reportExtensionError(int errorCode, String errorMsg) {
		HashMap<String, String> extParams = new HashMap<>();
		extParams.put("errorCode", String.valueOf(errorCode));
		extParams.put("errorMsg", errorMsg);
        extParams.put("scene", "WalletH5");
        extParams.put("function", "registerExtension");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }

    /**
     * Callback used by registerImageExtension; its event carries the scene and the
     * registerExtension function entries.
     */
    public static void reportImageExtensionError(int errorCode, String errorMsg) {
        HashMap<String, String> extParams = new HashMap<>();
        extParams.put("scene", "WalletH5");
        extParams.put("function", "registerExtension");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }

    public static void reportOpenWithUrlError(int errorCode, String errorMsg) {
		HashMap<String, String> extParams = new HashMap<>();
		extParams.put("errorCode", String.valueOf(errorCode));
		extParams.put("errorMsg", errorMsg);
        extParams.put("scene", "WalletH5");
        extParams.put("function", "openWithUrlInPelnevan");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }

    public static void reportOpenMiniAppError(int errorCode, String errorMsg) {
		HashMap<String, String> extParams = new HashMap<>();
		extParams.put("errorCode", String.valueOf(errorCode));
		extParams.put("errorMsg", errorMsg);
        extParams.put("scene", "WalletH5");
        extParams.put("function", "openMiniApp");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }

    public static void reportOpenUrlError(int errorCode, String errorMsg) {
		HashMap<String, String> extParams = new HashMap<>();
		extParams.put("errorCode", String.valueOf(errorCode));
		extParams.put("errorMsg", errorMsg);
        extParams.put("scene", "WalletH5");
        extParams.put("function", "openUrl");
        MonitorWrapperUtil.recordMapEvent("webContainer_WalletH5_exception", extParams);
    }


    // 直接打开url ，跳转
    public void openUrl(Context context, String url) {
        // Accepts only http, https and mini schemes; a null, empty or other-scheme URL returns
        // with no callback and nothing recorded.
        if (url == null || url.isEmpty() || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("mini://"))) {
            return;
        }

        // The locale parameter is added only to the URL passed to Griver; buildH5Bundle receives
        // the unmodified url, so the bundle's own url entry lacks it.
        Griver.openUrl(context, URLUtil.setQueryParam(url, "locale", language),
                buildH5Bundle(url),
                WalletH5::reportOpenWithUrlError);
    }

    // 同步cookie
    public final void syncCookie(String h5Url, String tokenStr) {
        // Any existing session cookies are cleared before the new one is set, and flush writes the
        // cookie store to disk so the page sees the value on load.
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager.hasCookies()) {
            cookieManager.removeSessionCookies(null);
        }
        cookieManager.setCookie(h5Url, tokenStr);
        cookieManager.flush();
    }

    public final void openWithBundle(@NonNull Bundle bundle) {
        // An appId takes precedence: when both appId and url are present only the app is opened. A
        // bundle with neither key does nothing. The url branch adds the locale parameter before
        // handing off.
        if (!TextUtils.isEmpty(bundle.getString("appId"))) {
            WalletService.openApp(GriverEnv.getApplicationContext(), bundle.getString("appId"),
                    bundle,
                    WalletH5::reportOpenMiniAppError);

        } else if (!TextUtils.isEmpty(bundle.getString("url"))) {
            WalletService.openUrl(GriverEnv.getApplicationContext(),
                    URLUtil.setQueryParam(bundle.getString("url"), "locale", language),
                    bundle,
                    WalletH5::reportOpenUrlError);
        }
    }

    public void openAppById(String appId, Bundle bundle) {
        // A null or empty id returns early without any report.
        if (appId == null || appId.isEmpty()) {
            return;
        }
        // Because putAppId sets appId, openWithBundle takes the app branch even if the bundle also
        // holds a url.
        openWithBundle(putAppId(appId, bundle));
    }


    //内置 提供打开H5 WebView这种情况
    public void openByUrl(String url) {
        // Same scheme filter as openUrl; rejected input returns quietly.
        if (url == null || url.isEmpty() || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("mini://"))) {
            return;
        }
        // mini URLs go straight to WalletService with no bundle and no error callback, so they get
        // no locale, role or cookie handling. http and https URLs go through buildH5Bundle, which
        // never sets appId, so openWithBundle opens them by url.
        if (url.startsWith("mini://")) {
            WalletService.openUrl(GriverEnv.getApplicationContext(), url, null, null);
        } else {
            openWithBundle(buildH5Bundle(url));
        }
    }


    public final void registerEventHandlers(List<GriverEventManifest> eventManifestList) {
        // Null or empty lists register nothing, which is the state of any Builder list that was
        // never added to.
        if (eventManifestList == null || eventManifestList.isEmpty()) {
            return;
        }
        // Each manifest is registered on its own; a failure is reported through the callback and
        // the loop goes on.
        for (GriverEventManifest eventManifest : eventManifestList) {
            WalletService.registerEventHandler(
                    eventManifest.getHandlerClassName(),
                    eventManifest.getEventClassNames(),
                    eventManifest.getScope(),
                    WalletH5::reportEventHandlerError);
        }
    }

    public final void registerBridges(List<GriverBridgeManifest> bridgeManifestList) {
        if (bridgeManifestList == null || bridgeManifestList.isEmpty()) {
            return;
        }
        for (GriverBridgeManifest bridgeManifestBean : bridgeManifestList) {
            WalletService.registerBridge(bridgeManifestBean.getClassName(),
                    bridgeManifestBean.getActionList(), WalletH5::reportBridgeError);
        }
    }

    public final void registerExtensions(List<GriverExtensionManifest> extensionManifestList) {
        if (extensionManifestList == null || extensionManifestList.isEmpty()) {
            return;
        }
        for (GriverExtensionManifest extensionManifest : extensionManifestList) {
            WalletService.registerExtension(
                    extensionManifest.getExtensionClass(), extensionManifest.getExtensionImpl(),
                    WalletH5::reportExtensionError);
        }
    }

    public WalletH5 init(Builder builder) {
        // Checked before any registration, so a Builder without an Application changes nothing
        // before it throws.
        if (Builder.getApplication(builder) == null) {
            throw new AssertionError("WalletH5 has not been initialized by createInstance(Application)");
        }
        // Bridges, extensions and event handlers are registered before the image extension and the
        // config load, and config comes last.
        registerBridges(Builder.getBridgeManifests(builder));
        registerExtensions(Builder.getExtensionManifests(builder));
        registerEventHandlers(Builder.getEventManifests(builder));
        onPreInit();
        registerImageExtension();
        initConfig(Builder.getApplication(builder));
        return this;
    }


    /**
     * 打包H5启动需要的参数
     */
    @NonNull
    public final Bundle buildH5Bundle(@NonNull String url) {
        // The cookie step is guarded so a failure in host parsing, the token lookup or the cookie
        // store is recorded and the bundle is still built.
        Bundle bundle = new Bundle();
        try {
            String domain  =  URLUtil.getHost2(url);
            String baseDomain = URLUtil.getHost2(WalletH5Url.getBaseUrl());
            if (!TextUtils.isEmpty(domain) && domain.equals(baseDomain)) {
                String tokenStr = ApSecurityFacade.getInstance().getDfpToken();
                syncCookie(  domain+"/", "env-token=" + tokenStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String>  extParams = new HashMap<>();
            extParams.put("scene", "WalletH5");
            extParams.put("function", "getH5Bundle");
            MonitorWrapperUtil.recordExceptionMap("webContainer_WalletH5_exception", e, extParams);
        }
        // Fixed launch options for the container; all are strings except showOptionMenu, the two
        // title font values and the colour ints added further down.
        bundle.putString("defaultTitle", "");
        bundle.putString("dt", "");
        bundle.putString("showLoading", "NO");
        bundle.putString("showTitleLoading", "NO");
        bundle.putString("showProgress", "YES");
        bundle.putString("canPullDown", "NO");
        bundle.putString("showDomain", "NO");
        bundle.putString("pullRefresh", "NO");
        bundle.putString("language", language);
        bundle.putString("backBehavior", "back");
        bundle.putString("queryAppId", "");
        bundle.putString("queryAppVersion", "");
        bundle.putString("titleAlignment", "left");
        bundle.putBoolean("showOptionMenu", false);
        bundle.putString("adjustResize", "YES");
        bundle.putDouble("titleFontSize", 16);
        bundle.putDouble("titleFontWeight", 400);

        // Looked up by route through ARouter and cast; the result is used directly, so the route
        // must resolve to a service.
        IGetUserInfo userInfoService = (IGetUserInfo) ARouter.getInstance()
                .build("/adw_onboarding/UserInfo")
                .navigation();

        String remoteUrl = url;
        String colorString;
        // The check looks for "?" anywhere, including after "#". For
        // "…/index.html#/kyc/result?type=x" the role is appended as "&currentRole=…" inside the
        // fragment. For "…#/transfer" it becomes "…#/transfer?currentRole=…".
        boolean hasParams = url.contains("?");
        // Business styling applies when the current role is business or when the page is the KYB
        // choose-method page, whichever the user's role. The first branch picks the orange status
        // bar colour, the other the yellow one.
        if (userInfoService.getCurrentRole().equals("business") || url.startsWith(WalletH5Url.getKybChooseMethodUrl())) {
            colorString = "#FF7500";
            remoteUrl += hasParams ? "&currentRole=business" : "?currentRole=business";
        } else {
            colorString = "#F2CD00";
            remoteUrl += hasParams ? "&currentRole=customer" :"?currentRole=customer";
        }
        String h5Flag = "";
        IH5VersionService h5VersionService = (IH5VersionService) ARouter
                .getInstance().build("/adw_onboarding/h5VersionInfo").navigation();
        // Checks run in this order and the first match wins; a URL with none of the three markers
        // passes an empty flag to the version service.
        if (url.contains("qicard-merchant")) {
            h5Flag = "qicard-merchant";
        } else if (url.contains("qicard-web")) {
            h5Flag = "qicard-web";
        } else if (url.contains("qicard-service")) {
            h5Flag = "qicard-service";
        }

        if (h5VersionService.needUseRemote(h5Flag) || h5VersionService.actualUseRemote(h5Flag)) {
            // remoteUrl already carries the currentRole query parameter
            remoteUrl += "&forceLoadRemote=1";
            bundle.putString("forceLoadRemote", "1");
        }
        bundle.putString("url", remoteUrl);
        // parseColor turns the chosen hex string into the int the container expects.
        bundle.putInt("statusBarColor", Color.parseColor(colorString));
        bundle.putInt("bc", 0xFFFFFF);
        bundle.putInt("containerBackgroundColor", 0xFFFFFF);
        bundle.putString("screenOrientation", "portrait");
        return bundle;
    }

    // putAppId
    public final Bundle putAppId(String appId, Bundle bundle) {
        // A null bundle is replaced by a new one; a given bundle is changed in place and any appId
        // already in it is overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("appId", appId);
        return bundle;
    }
    // pre init code
    public final void onPreInit() {
    }

    // images
    public final void registerImageExtension() {
        // Registers the Glide-backed image loader for Griver's image load extension point; a
        // failure goes to reportImageExtensionError.
        WalletService.registerExtension(GriverImageLoadExtension.class, new GriverGlideExtensionImpl(), WalletH5::reportImageExtensionError);
    }

    //init ConfigService
    public final void initConfig(Application application) {
        // Uses the Application passed to init and the appTag value at that moment.
        WalletH5Config.loadConfig(application,WalletH5.appTag);
    }

    /**
     * Collects settings for init. The lists start null and are created on first add; each add
     * method appends, so repeated calls accumulate entries.
     */
    public static class Builder {
        public Application application;
        public List<GriverExtensionManifest> extensionManifests;
        public List<GriverBridgeManifest> bridgeManifests;
        public List<GriverEventManifest> eventManifests;

        public Builder(Application application) {
            this.application = application;
        }

        public static Application getApplication(Builder builder) {
            return builder.application;
        }

        public static List<GriverBridgeManifest> getBridgeManifests(Builder builder) {
            return builder.bridgeManifests;
        }

        public static List<GriverEventManifest> getEventManifests(Builder builder) {
            return builder.eventManifests;
        }

        public static List<GriverExtensionManifest> getExtensionManifests(Builder builder) {
            return builder.extensionManifests;
        }

        public Builder addEventManifests(List<GriverEventManifest> eventManifests) {
            // Created lazily so a Builder that never receives event manifests passes null, which
            // registerEventHandlers skips.
            if (this.eventManifests == null) {
                this.eventManifests = new LinkedList<>();
            }

            // addAll on a null argument throws NullPointerException; entries keep the order of the
            // given list.
            this.eventManifests.addAll(eventManifests);
            return this;
        }

        public Builder addBridgeManifests(@NonNull Set<GriverBridgeManifest> bridgeManifests) {
            if (this.bridgeManifests == null) {
                this.bridgeManifests = new LinkedList<>();

            }
            // Set contents are copied in the set's iteration order, so registration order follows
            // that order.
            this.bridgeManifests.addAll(bridgeManifests);
            return this;
        }

        public Builder addExtensionManifests(Set<GriverExtensionManifest> manifestList) {
            if (extensionManifests == null) {
                extensionManifests = new LinkedList<>();
            }
            extensionManifests.addAll(manifestList);
            return this;
        }

        public WalletH5 build2() {
            // Always configures the shared singleton, so building a second Builder registers its
            // manifests on the same instance.
            return getInstance().init(this);
        }

        public Builder setAppTag(String tag) {
            // Writes the global appTag at once, not a field of this Builder, so it takes effect
            // even if build2 is never called.
            WalletH5.setAppTag(tag);
            return this;
        }
    }

}
