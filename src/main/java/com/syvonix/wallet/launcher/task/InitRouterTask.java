/*
 * Registers the app's IRouter with WalletRouter, which calls back into it for native, web,
 * mini-app and open-app routes. Web and mini-app routes open in WalletH5 and return true; any
 * exception is recorded, logged and turned into false. Native routes are only logged and always
 * return false. The open-app route starts HomeActivity only when no activity is tracked, and it
 * also always returns false.
 */
package com.syvonix.wallet.launcher.task;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.home.HomeActivity;
import com.syvonix.lib.container.WalletH5;
import com.syvonix.lib.container.config.WalletH5Config;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.util.AppActivityStack;
import com.syvonix.util.LogUtil;

public class InitRouterTask {

    /**
     * Must run on the main thread; the anonymous router keeps the Application so it can start
     * activities later.
     */
    @MainThread
    public static void initRouter(final Application application) {
        IRouter iRouter = new IRouter() {

            @Override
            public boolean routeToNative(@NonNull NativeRouteModel model) {
                LogUtil.logVerbose("InitRouterTask", "routeToNative: " + model.path);
                // Native paths are never handled here, only logged.
                return false;
            }

            @Override
            public boolean routeToWeb(@NonNull Context context, @NonNull WebRouteModel model) {
                try {
                    String url = model.url;
                    if (url == null) {
                        return false;
                    }
                    // Any URL without an http or https scheme counts as a relative path and is
                    // joined by plain concatenation, so "pay/index.html" becomes the configured H5
                    // base URL followed directly by that text.
                    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                        //如果传过来的是path相对路径，需要和host拼一起
                        url = WalletH5Config.getBaseUrl() + url;
                    }
                    LogUtil.logVerbose("InitRouterTask", "routeToWeb: " + url);
                    WalletH5.getInstance().openByUrl(url);
                    return true;
                } catch (Exception e) {
                    MonitorWrapperUtil.recordExceptionMap("wallet_routeToWeb_exception", e, null);
                    LogUtil.logInfoWithThrowable("InitRouterTask", "InitRouterTask#routeToWeb fail", e);
                    return false;
                }

            }

            @Override
            public boolean routeToMiniApp(@NonNull Context context, @NonNull MiniAppRouteModel model) {
                LogUtil.logVerbose("InitRouterTask", "routeToMiniApp: " + model.path);
                try {
                    //判断路由是否以mini:// 开头的URL
                    if (model.path.startsWith("mini://") && model.path.contains("_ariver_appid")) {
                        WalletH5.getInstance().openByUrl(model.path);
                    } else {
                        WalletH5.getInstance().openAppById(model.miniAppId, model.arguments);
                    }
                    return true;
                } catch (Exception e) {
                    MonitorWrapperUtil.recordExceptionMap("wallet_openMiniApp_error", e, null);
                    LogUtil.logInfoWithThrowable("InitRouterTask", "InitRouterTask#routeToMiniApp fail", e);
                    return false;
                }
            }

            @Override
            public boolean routeOpenApp(@NonNull RouteModel routeModel) {
                LogUtil.logVerbose("InitRouterTask", "routeOpenApp: " + routeModel.path);
                // A null or empty stack means the app has no live activity, so HomeActivity is
                // started. FLAG_ACTIVITY_NEW_TASK is required when starting from an Application
                // context rather than an Activity.
                if (AppActivityStack.getInstance().getActivityStack() == null
                        || AppActivityStack.getInstance().getActivityStack().isEmpty()) {
                    Intent intent = new Intent(application, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                }
                return false;
            }
        };
        WalletRouter.getInstance().initRouter(application, iRouter);
    }
}
