/*
 * Base class for route interceptors. The chain calls interceptInner, which runs intercept only for
 * routes that matchDeeplink accepts. A true result lets the chain move on, and false makes it
 * report an interrupt.
 */
package com.syvonix.deeplink.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;

public abstract class IDeepLinkInterceptor {

    public final boolean interceptInner(@NonNull Context context, @NonNull RouteModel routeModel, @NonNull Chain chain, @Nullable IRouteCallback callback) {
        if (matchDeeplink(routeModel)) {
            return intercept(context, routeModel, chain, callback);
        } else {
            return true; // continue run to next intercept.
        }
    }

    /**
     * Return true to let the chain continue, false to stop it.
     */
    public abstract boolean intercept(@NonNull Context context, @NonNull RouteModel routeModel, @NonNull Chain chain, @Nullable IRouteCallback callback);

    public abstract boolean matchDeeplink(@NonNull RouteModel routeModel);
}
