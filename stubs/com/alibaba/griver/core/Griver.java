// Stand-in for the Griver container SDK: the container API: openUrl/openApp open the URL in GriverWebActivity (a WebView; openApp without a URL asks the gateway for the app's); registerBridge/registerExtension/registerEventHandler record the manifests; dispatch() runs a page's JS call on the BridgeExtension method bound to its action (@ActionFilter), passing @BindingNode/@BindingParam/@BindingRequest/@BindingCallback values; fetchApps/fetchAppInfoListByIds ask the gateway (operations ap.mobile.miniprogram.fetchApps / fetchAppInfosByIds).
package com.alibaba.griver.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.griver.api.common.GriverExtensionManifest;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.rpc.OnRpcResultListener;
import com.alibaba.griver.core.bridge.GriverBridgeManifest;
import com.alibaba.griver.core.model.applist.AppInfosResult;
import com.alibaba.griver.core.model.applist.FetchAppsByIdsRequest;
import com.alibaba.griver.core.model.applist.FetchAppsResult;
import com.alibaba.griver.core.point.GriverEventManifest;
import com.alibaba.griver.core.vo.FetchAppRequestVO;
import com.alibaba.griver.core.web.GriverWebActivity;
import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Griver {
    public interface AppListFacade {
        @OperationType("ap.mobile.miniprogram.fetchApps")
        FetchAppsResult fetchApps(FetchAppRequestVO request);

        @OperationType("ap.mobile.miniprogram.fetchAppInfosByIds")
        AppInfosResult fetchAppInfosByIds(FetchAppsByIdsRequest request);
    }

    private static final Map<String, String> BRIDGE_CLASSES = new ConcurrentHashMap<>();
    private static final Map<String, BridgeExtension> BRIDGES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, GriverExtension> EXTENSIONS = new ConcurrentHashMap<>();
    private static final List<GriverEventManifest> EVENT_HANDLERS = new CopyOnWriteArrayList<>();

    public static void registerBridge(GriverBridgeManifest manifest, GriverContainerAPICallBack callBack) {
        try {
            Class.forName(manifest.getClassName());
        } catch (ClassNotFoundException e) {
            if (callBack != null) callBack.onError(1, "no bridge class " + manifest.getClassName());
            return;
        }
        for (String action : manifest.getActionList()) BRIDGE_CLASSES.put(action, manifest.getClassName());
    }

    public static void registerExtension(GriverExtensionManifest manifest, GriverContainerAPICallBack callBack) {
        EXTENSIONS.put(manifest.getExtensionClass(), manifest.getExtensionImpl());
    }

    public static void registerEventHandler(GriverEventManifest manifest, GriverContainerAPICallBack callBack) {
        EVENT_HANDLERS.add(manifest);
    }

    public static <T extends GriverExtension> T getExtension(Class<T> point) {
        return point.cast(EXTENSIONS.get(point));
    }

    public static void openUrl(Context context, String url, Bundle options, GriverContainerAPICallBack callBack) {
        open(context, url, null, options, callBack);
    }

    /** Opens the app's URL (options "url"); without one, the URL the gateway publishes for the app id. */
    public static void openApp(Context context, String appId, Bundle options, GriverContainerAPICallBack callBack) {
        String url = options == null ? null : options.getString("url");
        if (url != null && !url.isEmpty()) {
            open(context, url, appId, options, callBack);
            return;
        }
        fetchAppInfoListByIds(new FetchAppsByIdsRequest(Collections.singletonList(appId)), new OnRpcResultListener<AppInfosResult>() {
            @Override
            public void onResultSuccess(AppInfosResult result) {
                String published = result == null || result.appInfos.isEmpty() ? null : result.appInfos.get(0).url;
                new Handler(Looper.getMainLooper()).post(() -> open(context, published, appId, options, callBack));
            }

            @Override
            public void onResultFailed(int errorCode, String errorMessage) {
                if (callBack != null) callBack.onError(errorCode, errorMessage);
            }
        });
    }

    private static void open(Context context, String url, String appId, Bundle options, GriverContainerAPICallBack cb) {
        if (url == null || url.isEmpty()) {
            if (cb != null) cb.onError(2, "no URL to open" + (appId == null ? "" : " for app " + appId));
            return;
        }
        GriverEnv.init(context);
        Intent intent = new Intent(context, GriverWebActivity.class).putExtra(GriverWebActivity.EXTRA_URL, url)
                .putExtra(GriverWebActivity.EXTRA_APP_ID, appId);
        if (options != null) intent.putExtra(GriverWebActivity.EXTRA_OPTIONS, options);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void closeApp(String appId) {
        GriverWebActivity.finishApp(appId);
    }

    public static void fetchApps(FetchAppRequestVO request, OnRpcResultListener<FetchAppsResult> listener) {
        rpc(() -> QuakeRpc.instance().getRpcProxy(AppListFacade.class).fetchApps(request), listener);
    }

    public static void fetchAppInfoListByIds(FetchAppsByIdsRequest request, OnRpcResultListener<AppInfosResult> listener) {
        rpc(() -> QuakeRpc.instance().getRpcProxy(AppListFacade.class).fetchAppInfosByIds(request), listener);
    }

    private interface Call<T> {
        T run();
    }

    private static <T> void rpc(Call<T> call, OnRpcResultListener<T> listener) {
        new Thread(() -> {
            try {
                listener.onResultSuccess(call.run());
            } catch (RpcException e) {
                listener.onResultFailed(e.getCode(), e.getMessage());
            }
        }, "griver-rpc").start();
    }

    /**
     * Runs a page's JS call: the @ActionFilter method named by the action, on the registered extension, with
     * the call's values. False when no extension handles the action.
     */
    public static boolean dispatch(Page page, String action, JSONObject params, BridgeCallback callback) {
        String className = BRIDGE_CLASSES.get(action);
        if (className == null) return false;
        try {
            BridgeExtension extension = BRIDGES.get(className);
            if (extension == null) {
                extension = (BridgeExtension) Class.forName(className).getDeclaredConstructor().newInstance();
                extension.onInitialized();
                BRIDGES.put(className, extension);
            }
            Method method = findAction(extension.getClass(), action);
            if (method == null) return false;
            Class<?>[] types = method.getParameterTypes();
            Annotation[][] annotations = method.getParameterAnnotations();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                for (Annotation a : annotations[i]) {
                    if (a instanceof BindingNode) args[i] = page;
                    else if (a instanceof BindingRequest) args[i] = params;
                    else if (a instanceof BindingCallback) args[i] = callback;
                    else if (a instanceof BindingParam) {
                        Object v = params == null ? null : params.get(((BindingParam) a).name()[0]);
                        args[i] = TypeUtils.castToJavaBean(v, types[i]);
                    }
                }
                if (args[i] == null && types[i].isPrimitive()) args[i] = TypeUtils.castToJavaBean(0, types[i]);
            }
            method.setAccessible(true);
            method.invoke(extension, args);
            return true;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(action + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot run " + action + " on " + className, e);
        }
    }

    private static Method findAction(Class<?> cls, String action) {
        for (Method m : cls.getMethods()) {
            ActionFilter f = m.getAnnotation(ActionFilter.class);
            if (f != null && action.equals(f.value().isEmpty() ? m.getName() : f.value())) return m;
        }
        return null;
    }
}
