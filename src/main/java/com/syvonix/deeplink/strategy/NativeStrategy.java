/*
 * Opens a native page for a NativeRouteModel in two stages. The IRouter is asked first, and only
 * if it returns false are the deeplink targets in Warehouse.modulePageMap tried, looked up by
 * pageId and then usecase. A target is a method, an activity or a class with doDeepLinkFunction,
 * reached by reflection or by an Intent. Every path ends in exactly one callback result, with
 * ERROR_CODE_ROUTE_FAIL when neither stage opens anything.
 */
package com.syvonix.deeplink.strategy;

import static com.syvonix.deeplink.RouteConstant.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.Warehouse;
import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.DeeplinkModelExt;
import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.deeplink.util.MonitorHelper;

import java.lang.reflect.Method;
import java.util.Map;

public class NativeStrategy implements IRouteStrategy {

    @Override
    public void execute(Context context, RouteModel routeModel, IRouteCallback callback) {
        if(!(routeModel instanceof NativeRouteModel)) {
            MonitorHelper.reportRouteException(ERROR_CODE_INVALID_MODEL, "native_", "MSG_ERROR_CODE_INVALID_MODEL", routeModel.path);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_INVALID_MODEL);
            }
            return;
        }
        NativeRouteModel nativeRouteModel = (NativeRouteModel)routeModel;
        // The model is rejected only when both pageId and usecase are empty; one of them alone
        // passes, although the parser has already reported it.
        if(TextUtils.isEmpty(nativeRouteModel.pageId) && TextUtils.isEmpty(nativeRouteModel.usecase)) {
            MonitorHelper.reportRouteException(ERROR_CODE_NO_APP_ID, "mini_", "MSG_ERROR_CODE_NO_APP_ID", nativeRouteModel.path);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_NO_APP_ID);
            }
            return;
        }
        IRouter router = WalletRouter.getInstance().getRouter();
        if(router == null) {
            MonitorHelper.reportRouteException(ERROR_CODE_NO_ROUTE_IMPLEMENT, "mini_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT", nativeRouteModel.path);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_NO_ROUTE_IMPLEMENT);
            }
            return;
        }
        // These are written before routeToNative, so the router and any fallback target see
        // pageId, usecase and the isDeeplink flag; when the link had no query, arguments is null
        // and the targets receive null.
        if(nativeRouteModel.arguments != null) {
            nativeRouteModel.arguments.putString(DeeplinkModelExt.pageId, nativeRouteModel.pageId);
            nativeRouteModel.arguments.putString(DeeplinkModelExt.usecase, nativeRouteModel.usecase);
            nativeRouteModel.arguments.putBoolean(DeeplinkModelExt.isDeeplink, true);
        }

        boolean result = router.routeToNative((NativeRouteModel) routeModel);
        if(!result) {
            // Fall back to the deeplink targets registered for this page and usecase.
            Map<String, DeepLinkBean> pageDeepLink = Warehouse.modulePageMap.get(nativeRouteModel.pageId);
            // Because of containsKey plus the null checks, a usecase mapped to null, or a bean of
            // any other type, leaves result false.
            if(pageDeepLink != null && pageDeepLink.containsKey(nativeRouteModel.usecase)) {
                DeepLinkBean deepLinkBean = pageDeepLink.get(nativeRouteModel.usecase);
                if(deepLinkBean != null && deepLinkBean.getType() == DeepLinkBean.Type.METHOD) {
                    result = doDeeplinkMethod(deepLinkBean,nativeRouteModel);
                }else if(deepLinkBean != null && deepLinkBean.getType() == DeepLinkBean.Type.ACTIVITY) {
                    result = doDeeplinkActivity(context,deepLinkBean,nativeRouteModel,callback);
                }else if(deepLinkBean != null && deepLinkBean.getType() == DeepLinkBean.Type.SERVICE) {
                    result = doDeeplinkService(context,deepLinkBean,nativeRouteModel);
                }
            }
            // The callback fires once here, with success if a fallback target ran without
            // throwing.
            if(callback != null) {
                if(result) {
                    callback.onSuccess(routeModel);
                }else {
                    callback.onFail(routeModel, ERROR_CODE_ROUTE_FAIL);
                }
            }
        }else {
            if(callback != null) {
                callback.onSuccess(routeModel);
            }
        }
    }

    /**
     * Builds a new instance through the public no-argument constructor on each call and invokes
     * its doDeepLinkFunction(Context, Bundle), even if that method is private. Any reflection
     * failure, or any exception thrown by the target, is reported with the class's simple name and
     * turns into false.
     */
    private boolean doDeeplinkService(Context context, DeepLinkBean deepLinkBean,NativeRouteModel nativeRouteModel) {
        try {
            Class<?> clazz = deepLinkBean.getClazz();
            Method method = clazz.getDeclaredMethod("doDeepLinkFunction", Context.class, Bundle.class);
            method.setAccessible(true);
            method.getTypeParameters();
            method.invoke(clazz.getConstructor().newInstance(),context,nativeRouteModel.arguments);
            return true;
        }catch (Exception e) {
            MonitorHelper.reportRouteOpenTargetException(e,deepLinkBean.getClazz().getSimpleName(), nativeRouteModel.path);
            return false;
        }
    }

    private boolean doDeeplinkActivity(Context context, DeepLinkBean deepLinkBean,NativeRouteModel nativeRouteModel, IRouteCallback callback) {
        try {
            Intent intent = new Intent(context,deepLinkBean.getClazz());
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if(nativeRouteModel.arguments != null) {
                intent.putExtras(nativeRouteModel.arguments);
            }
            // true means startActivity returned without throwing, not that the page was shown.
            context.startActivity(intent);
            return true;
        }catch (Exception e) {
            MonitorHelper.reportRouteOpenTargetException(e,deepLinkBean.getClazz().getSimpleName(), nativeRouteModel.path);
            return false;
        }
    }

    /**
     * Looks up the declared method named by the bean that takes exactly one Bundle and invokes it
     * on a fresh instance built through the public no-argument constructor; for a static method
     * that instance is ignored.
     */
    private boolean doDeeplinkMethod(DeepLinkBean deepLinkBean,NativeRouteModel nativeRouteModel) {
        try {
            Class<?> clazz = deepLinkBean.getClazz();
            Method method = clazz.getDeclaredMethod(deepLinkBean.getMethod(), Bundle.class);
            method.setAccessible(true);
            method.getTypeParameters();
            method.invoke(clazz.getConstructor().newInstance(),nativeRouteModel.arguments);
            return true;
        }catch (Exception e) {
            MonitorHelper.reportRouteOpenTargetException(e,deepLinkBean.getClazz().getSimpleName(), nativeRouteModel.path);
            return false;
        }

    }
}
