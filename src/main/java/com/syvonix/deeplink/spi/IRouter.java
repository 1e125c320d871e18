package com.syvonix.deeplink.spi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;

/**
 * One method per route target. Only the web and mini-app routes receive a Context from the caller;
 * the native and open-app routes take only their model.
 */
public interface IRouter {

    /**
     * 路由本机页面
     * @param native_
     * @return
     */
    boolean routeToNative(@NonNull NativeRouteModel native_);

    /**
     * 路由外部浏览器
     * @param context
     * @param web
     * @return
     */
    boolean routeToWeb(@NonNull Context context, @NonNull WebRouteModel web);

    /**
     * 路由小程序
     * @param context
     * @param miniApp
     * @return
     */
    boolean routeToMiniApp(@NonNull Context context, @NonNull MiniAppRouteModel miniApp);

    /**
     * 路由打开Android应用
     * @param openApp
     * @return
     */
    boolean routeOpenApp(@NonNull RouteModel openApp);
}
