/*
 * Routes deep-link URIs through a single shared instance. initRouter stores the Application, scans
 * the app's dex files for generated group and interceptor classes, and fills the shared Warehouse
 * tables. It then builds an interceptor chain from a default interceptor plus every loaded one.
 * Each route call URL-decodes the string, parses it into a RouteModel and passes valid models to
 * that chain. A model without an action reports failure code 1001 instead. initRouter must run
 * first, because scanning reads the stored Application and the chain is empty until then.
 */
package com.syvonix.deeplink;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.interceptor.Chain;
import com.syvonix.deeplink.interceptor.IDeepLinkInterceptor;
import com.syvonix.deeplink.interceptor.IInterceptorGroup;
import com.syvonix.deeplink.model.RouteMeta;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IDeepLinkService;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.deeplink.util.DeepLinkCache;

import dalvik.system.DexFile;

import deeplink.route.RouteResolver;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.syvonix.deeplink.interceptor.DefaultRouteInterceptor;

import com.syvonix.deeplink.util.MonitorHelper;

public class WalletRouter {
    @NonNull
    private static final WalletRouter INSTANCE = new WalletRouter();
    /**
     * Set through markRegisteredByPlugin when register adds a root or interceptor group;
     * loadRouterMap clears it.
     */
    private static boolean registerByPlugin;
    /**
     * Held statically from initRouter on; loadDeeplinkInfo reads the package manager from it, so
     * it must be set before scanning.
     */
    private static Application mContext;
    private final RouteResolver urlParser = new RouteResolver();
    /**
     * One chain shared by every route call; it holds the default interceptor followed by loaded
     * and added ones.
     */
    private final Chain interceptorChain = new Chain();

    /**
     * Volatile so a write by openDebug is seen by threads that read debuggable().
     */
    private static volatile boolean debuggable = false;
    /**
     * Null until initRouter stores it; getRouter returns it as is.
     */
    private IRouter router;

    private WalletRouter() {

    }

    public static boolean debuggable() {
        return debuggable;
    }

    /**
     * Callers mark the flag before their null check, so it is set even when the argument is null.
     */
    private static void markRegisteredByPlugin() {
        if (!WalletRouter.registerByPlugin) {
            WalletRouter.registerByPlugin = true;
        }
    }

    public static synchronized void openLog() {
        // Do nothing.
    }

    public static synchronized void openDebug() {
        debuggable = true;
    }

    /**
     * 重置插件注册标记
     */
    private static void loadRouterMap() {
        registerByPlugin = false;
    }

    /**
     * 直接加载路由表信息
     * 包括分组，拦截器
     */
    private void loadDeeplinkInfo() {
        // Start time for the elapsed milliseconds logged at the end.
        long current = System.currentTimeMillis();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The base APK plus any split APKs, so generated classes placed in splits are also found.
        List<String> paths = new ArrayList<>();
        paths.add(applicationInfo.sourceDir);
        if (applicationInfo.splitSourceDirs != null) {
            paths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
        }
        // A set, so a class name found in several APK paths is loaded only once.
        Set<String> routerMap = new HashSet<>();
        for (String path : paths) {
            DexFile dexfile = null;
            try {
                dexfile = new DexFile(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (dexfile == null) {
                // A path that cannot be opened ends the whole method before any class below is
                // loaded.
                return;
            }
            Enumeration<String> dexEntries = dexfile.entries();
            if (dexEntries == null) {
                return;
            }
            while (dexEntries.hasMoreElements()) {
                String className = dexEntries.nextElement();
                if (className.startsWith("com.syvonix.deeplink")) {
                    routerMap.add(className);
                }
            }
        }

        // HashSet iteration order is unspecified, so groups and interceptor classes load in no
        // fixed order; when two classes put the same key, whichever runs later wins.
        for (String className : routerMap) {
            /*开始加载*/
            if (className.startsWith("com.syvonix.deeplink.interceptor.Deeplink_Interceptors_")) {
                try {
                    ((IInterceptorGroup) Class.forName(className)
                            .getConstructor()
                            .newInstance()).loadInto(Warehouse.interceptorsIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadDeeplinkInterceptor();
            }

            // Root classes such as Deeplink_Root_wallet put group keys into groupsIndex.
            // loadDeeplinkGroup then processes every group entry again, including those already
            // handled.
            if (className.startsWith("com.syvonix.deeplink.Deeplink_Root_")) {
                try {
                    ((IDeepLinkMap) Class.forName(className)
                            .getConstructor()
                            .newInstance()).loadInto(Warehouse.groupsIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadDeeplinkGroup();
            }
        }
        // Logs the scan-and-load time in milliseconds at error level.
        Log.e("TAG", "loadInfo: " + (System.currentTimeMillis() - current));
    }


    /**
     * A null or empty name is ignored. Otherwise the class is built through its public no-argument
     * constructor and dispatched by interface: route maps go to registerRouteRoot, interceptor
     * groups to registerInterceptor, and services are left alone. Any reflection failure is
     * logged, not thrown.
     */
    private static void register(String className) {
        if (TextUtils.isEmpty(className)) {
            // Do nothing.
        } else {
            try {
                Class<?> clazz = Class.forName(className);
                Object obj = clazz.getConstructor().newInstance();
                if (obj instanceof IDeepLinkMap) {
                    registerRouteRoot((IDeepLinkMap) obj);
                } else if (obj instanceof IDeepLinkService) {
                    // Services are not registered here.
                } else if (obj instanceof IInterceptorGroup) {
                    registerInterceptor((IInterceptorGroup) obj);
                }
            } catch (Exception ignore) {
                Log.e("TAG", "register class error:" + className, ignore);
            }
        }
    }

    @NonNull
    public static WalletRouter getInstance() {
        return INSTANCE;
    }

    private static void registerRouteRoot(IDeepLinkMap moduleLifecycle) {
        markRegisteredByPlugin();
        if (null != moduleLifecycle) {
            moduleLifecycle.loadInto(Warehouse.groupsIndex);
            loadDeeplinkGroup();
        }
    }

    /**
     * For each group key, builds its module, lets it fill the shared Warehouse.routes and stores a
     * copy in modulePageMap under that key. For example, "home" gets the pages
     * DeepLink_Module_home loads. The try wraps the whole loop, so one failing module stops the
     * groups after it.
     */
    private static void loadDeeplinkGroup() {
        try {
            Map<String, Class<? extends IModule>> routeRoots = Warehouse.groupsIndex;
            if (routeRoots == null || routeRoots.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Class<? extends IModule>> entry : Warehouse.groupsIndex.entrySet()) {
                ((IModule) Class.forName(entry.getValue().getName())
                        .getConstructor()
                        .newInstance()).loadInto(Warehouse.routes);
                // The copy is required because routes is cleared on the next line; storing routes
                // itself would leave an empty map.
                HashMap<String, DeepLinkBean> map = new HashMap<>(Warehouse.routes);
                Warehouse.modulePageMap.put(entry.getKey(), map);
                // Clearing keeps each group's pages separate; without it, a group's map would also
                // hold every page of the groups before it.
                Warehouse.routes.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实例化已加载的拦截器类
     */
    private static void loadDeeplinkInterceptor() {
        // Clears the list before rebuilding so repeated calls do not duplicate instances; each
        // index value is a Class built through its no-argument constructor, and one failure stops
        // the rest.
        try {
            Map<?, ?> interceptorGroups = Warehouse.interceptorsIndex;
            if (interceptorGroups == null || interceptorGroups.isEmpty()) {
                return;
            }
            Warehouse.interceptors.clear();
            for (Map.Entry<?, ?> entry : Warehouse.interceptorsIndex.entrySet()) {
                IDeepLinkInterceptor interceptor = (IDeepLinkInterceptor) ((Class<?>) entry.getValue())
                        .getConstructor()
                        .newInstance();
                Warehouse.interceptors.add(interceptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动注册一些自定义的拦截器
     *
     * @param interceptorGroup 拦截器组
     */
    private static void registerInterceptor(IInterceptorGroup interceptorGroup) {
        markRegisteredByPlugin();
        if (null != interceptorGroup) {
            interceptorGroup.loadInto(Warehouse.interceptorsIndex);
            loadDeeplinkInterceptor();
        }
    }

    /**
     * 初始化路由
     *
     * @param application Application Context
     * @param router      Implements Router
     */
    public void initRouter(Application application, IRouter router) {
        this.router = router;
        mContext = application;
        // Clearing the flag right before the test below means the dex scan runs on every
        // initRouter call.
        loadRouterMap();
        // 没有使用註冊的方式
        if (!registerByPlugin) {
            // 加载详细信息
            loadDeeplinkInfo();
        }
        // 初始化拦截器
        interceptorChain.addInterceptor(new DefaultRouteInterceptor());
        // 加载自定义拦截器
        if (Warehouse.interceptors != null && !Warehouse.interceptors.isEmpty()) {
            for (IDeepLinkInterceptor interceptor : Warehouse.interceptors) {
                interceptorChain.addInterceptor(interceptor);
            }
        }
    }

    /**
     * 转换链接
     *
     * @param rawUri raw uri
     * @return route model instance
     */
    public RouteModel parse(@NonNull String rawUri) {
        // No decoding happens here, so callers using parse directly must pass an already decoded
        // URI.
        return urlParser.resolve(rawUri);
    }

    public RouteMeta build() {
        return new RouteMeta();
    }

    /**
     * 添加拦截器
     *
     * @param interceptor interceptor
     */
    public void addInterceptor(IDeepLinkInterceptor interceptor) {
        // Appends to the shared chain; called after initRouter, the interceptor goes after the
        // default and loaded ones.
        interceptorChain.addInterceptor(interceptor);
    }

    private boolean isValidRoute(RouteModel routeModel) {
        if (null == routeModel) {
            return false;
        }
        // A route is valid only when the model exists and its action is non-empty.
        return !TextUtils.isEmpty(routeModel.action);
    }

    public IRouter getRouter() {
        return router;
    }

    /**
     * 执行跳转逻辑
     *
     * @param context 上下文
     * @param uri     路由
     */
    public void route(@NonNull Context context, @NonNull String uri) {
        // Both shorter overloads pass encoded as false, so the decoded URI is not cached in
        // DeepLinkCache.
        route(context, uri, false, null);
    }

    /**
     * 执行跳转逻辑，多传一个callback，方便判定跳转结果并通知到调用方
     *
     * @param context  上下文
     * @param rawUri   路由
     * @param callback 回调
     */
    public void route(@NonNull Context context,
                      @NonNull String rawUri,
                      @Nullable IRouteCallback callback) {
        route(context, rawUri, false, callback);
    }

    public void route(@NonNull Context context,
                      @NonNull String rawUri,
                      boolean encoded,
                      @Nullable IRouteCallback callback) {
        String finalUri = rawUri;
        try {
            finalUri = URLDecoder.decode(finalUri, StandardCharsets.UTF_8.name());
        } catch (Exception ignore) {

            MonitorHelper.reportPathParserException(ignore, rawUri);
            Log.e("Deeplink::", rawUri + "route: URLDecoder error", ignore);
        }
        if (encoded) {
            // Only when encoded is true, the decoded URI is stored in DeepLinkCache before
            // parsing.
            DeepLinkCache.getInstance().setPath(finalUri);
        }

        RouteModel routeModel = this.parse(finalUri);
        route(context, routeModel, callback);

    }

    /**
     * 执行调转
     *
     * @param context    上下文
     * @param routeModel 路由数据模型
     * @param callback   the callback
     */
    public void route(@NonNull Context context,
                      @NonNull RouteModel routeModel,
                      @Nullable IRouteCallback callback) {
        if (!isValidRoute(routeModel)) {
            if (null != callback) {
                // Invalid models never reach the chain; the callback, if any, gets code 1001 along
                // with the possibly null model.
                callback.onFail(routeModel, 1001);
            }
            return;
        }
        // The chain is reset before processing each route because one chain instance serves every
        // route call.
        interceptorChain.reset();
        interceptorChain.process(context, routeModel, callback);
    }
}
