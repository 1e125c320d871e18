/*
 * Runs registered interceptors one after another on a route model. The index advances while each
 * interceptor returns true, and the callback gets onInterrupt when one returns false.
 */
package com.syvonix.deeplink.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;

import java.util.ArrayList;
import java.util.List;

public class Chain {
    private final List<IDeepLinkInterceptor> mInterceptors = new ArrayList<>();
    private int index = 0;

    public Chain() {

    }

    public void addInterceptor(IDeepLinkInterceptor interceptor) {
        // Inserting at the front means the interceptor added last runs first.
        mInterceptors.add(0, interceptor);
    }

    public void process(@NonNull Context context, @NonNull RouteModel routeModel, @Nullable IRouteCallback callback) {
        if (mInterceptors.size() == 0) {
            reset();
            return;
        }
        // When the index reaches the end, or the current interceptor is null, the chain stops
        // without calling the callback or resetting the index.
        if (index < mInterceptors.size()) {
            IDeepLinkInterceptor interceptor = mInterceptors.get(index);
            if (interceptor != null) {
                //如果当前的拦截器拦截了下来，就不需要往下走了。
                if (interceptor.interceptInner(context, routeModel, this, callback)) {
                    index++;
                    process(context, routeModel, callback);
                } else {
                    if (callback != null) {
                        callback.onInterrupt(routeModel);
                    }
                }
            }
        }
    }

    public void reset() {
        index = 0;
    }
}
