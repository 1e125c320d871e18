/*
 * Opens a native page for a model. route first checks the model type, requires a pageId or a
 * usecase, and requires a router. It then writes pageId, usecase and a deeplink flag into the
 * model's argument bundle and asks the router first. If the router declines, it looks up a
 * DeepLinkBean in Warehouse.modulePageMap by pageId and then by usecase. Depending on the bean's
 * type, it then invokes a method, starts an activity or runs a service entry point. The callback
 * receives success or 1005, and a failure in any of these fallback steps is reported to
 * MonitorHelper and becomes false.
 */
package deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.DeeplinkModelExt;
import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;

import com.syvonix.deeplink.Warehouse;
import com.syvonix.deeplink.util.MonitorHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class NativeRouteHandler implements RouteHandler{


    @Override
    public void route(@NonNull Context context, @NonNull RouteModel routeModel, @Nullable IRouteCallback callback) {
        if (!(routeModel instanceof NativeRouteModel)) {
            MonitorHelper.reportRouteException(1001, "native_", "MSG_ERROR_CODE_INVALID_MODEL", routeModel.path);
            if (callback != null) callback.onFail(routeModel, 1001);
            return;
        }
        NativeRouteModel nativeRouteModel = (NativeRouteModel) routeModel;
        // The check fails only when both are empty; either one passes it. The fallback lookup
        // still needs pageId to find its inner map.
        if (TextUtils.isEmpty(nativeRouteModel.pageId) && TextUtils.isEmpty(nativeRouteModel.usecase)) {
            MonitorHelper.reportRouteException(1002, "mini_", "MSG_ERROR_CODE_NO_APP_ID", nativeRouteModel.path);
            if (callback != null)
                callback.onFail(routeModel, 1002);
            return;
        }

        IRouter iRouter = WalletRouter.getInstance().getRouter();
        if (null == iRouter) {
            MonitorHelper.reportRouteException(1004, "mini_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT", nativeRouteModel.path);
            if (callback != null)
                callback.onFail(routeModel, 1004);
            return;
        }

        // The bundle is the model's own object, so the router, the activity extras and the
        // reflective calls all see these keys. When arguments is null, nothing is added and null
        // is passed on.
        Bundle bundle = nativeRouteModel.arguments;
        if (null != bundle) {
            bundle.putString(DeeplinkModelExt.pageId, nativeRouteModel.pageId);
            bundle.putString(DeeplinkModelExt.usecase, nativeRouteModel.usecase);
            bundle.putBoolean(DeeplinkModelExt.isDeeplink, true);
        }
        boolean success;
        // The router's result is kept in success by the assignment inside the condition. The
        // fallback runs only when the router returns false, pageId has an entry, and that entry
        // holds the usecase key. Example: the router returns false and "p" maps to {"u": bean};
        // usecase "u" dispatches the bean, while usecase "v" leaves success false and gives 1005.
        if (!(success = iRouter.routeToNative(nativeRouteModel)) && null != (Warehouse.modulePageMap.get(nativeRouteModel.pageId)) && Warehouse.modulePageMap.get(nativeRouteModel.pageId).containsKey(nativeRouteModel.usecase)) {
            DeepLinkBean bean =  Warehouse.modulePageMap.get(nativeRouteModel.pageId).get(nativeRouteModel.usecase);
            // A null value stored under the key, or a bean of any other type, leaves success
            // false.
            if (null != bean && bean.getType() == DeepLinkBean.Type.METHOD) {
                success = invokeMethodBean(bean, nativeRouteModel);
            } else if (null != bean && bean.getType() == DeepLinkBean.Type.ACTIVITY) {
                success = startActivityForBean(context, bean,nativeRouteModel,callback);
            } else if (null != bean && bean.getType() == DeepLinkBean.Type.SERVICE) {
                success = invokeServiceBean(context, bean, nativeRouteModel);
            }
        }

        // Code 1005 covers both a plain router refusal and a failed fallback. Only the fallback
        // paths report to MonitorHelper.
        if (callback != null) {
            if (success) {
                callback.onSuccess(routeModel);
            } else {
                callback.onFail(routeModel, 1005);
            }
        }
    }

    /**
     * The class needs a public no-arg constructor and a doDeepLinkFunction(Context, Bundle)
     * declared on the class itself, because getDeclaredMethod does not search superclasses. A new
     * instance is made on every call. Any failure, including an exception thrown inside the method
     * and wrapped by invoke, is reported and returns false.
     */
    public final boolean invokeServiceBean(Context context, DeepLinkBean bean, NativeRouteModel nativeRouteModel) {
        try {
            Constructor constructor;
            Object instance;
            Class cls = (Class) bean.getClazz();
            Class[] clsArr = new Class[2];
            clsArr[0] = Context.class;
            clsArr[1] = Bundle.class;
            Method declaredMethod = cls.getDeclaredMethod("doDeepLinkFunction", clsArr);
            // setAccessible lets a non-public method be called, but getConstructor below still
            // requires a public constructor.
            declaredMethod.setAccessible(true);

            declaredMethod.getTypeParameters();
            constructor = cls.getConstructor(new Class[ 0 ]);
            instance = constructor.newInstance(new Object[ 0 ]);
            declaredMethod.invoke(instance, new Object[]{context, nativeRouteModel.arguments});
            return true;
        } catch (Exception ex) {
            MonitorHelper.reportRouteOpenTargetException(ex, bean.getClazz().getSimpleName(), nativeRouteModel.path);
        }
        return false;
    }

    public final boolean startActivityForBean(Context context, DeepLinkBean bean, NativeRouteModel nativeRouteModel, IRouteCallback callback) {
        boolean started;
        try {
            // Failures here, such as an activity class not declared in the manifest, are caught
            // and return false.
            Intent intent = new Intent(context, (Class) bean.getClazz());
            // a context outside an Activity needs a new task to start one
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The extras include the pageId, usecase and deeplink flag that route wrote into this
            // bundle.
            if (null != nativeRouteModel.arguments) {
                intent.putExtras(nativeRouteModel.arguments);
            }
            context.startActivity(intent);
            started = true;
        } catch (Exception ex) {
            MonitorHelper.reportRouteOpenTargetException(ex, bean.getClazz().getSimpleName(), nativeRouteModel.path);
            started = false;
        }
        return started;
    }

    /**
     * Works like invokeServiceBean, but the method name comes from bean.getMethod(), its only
     * parameter is a Bundle, and no Context is passed.
     */
    public final boolean invokeMethodBean(DeepLinkBean bean, NativeRouteModel nativeRouteModel) {
        try {
            Constructor constructor;
            Object instance;
            Class cls = bean.getClazz();
            Method declaredMethod = cls.getDeclaredMethod(bean.getMethod(), Bundle.class);
            declaredMethod.setAccessible(true);
            declaredMethod.getTypeParameters();
            constructor = cls.getConstructor(new Class[]{});
            instance = constructor.newInstance(new Object[]{});
            declaredMethod.invoke(instance, new Object[]{nativeRouteModel.arguments});
            return true;
        } catch (Exception ex) {
            MonitorHelper.reportRouteOpenTargetException(ex, bean.getClazz().getSimpleName(), nativeRouteModel.path);
            return false;
        }
    }

}
