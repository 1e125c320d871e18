/*
 * Ends interception for every route: intercept hands the work to runInMainThread, which runs it
 * inline or posts it to the main looper, and routeInner then gets and executes a strategy.
 */
package com.syvonix.deeplink.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.strategy.IRouteStrategy;
import com.syvonix.deeplink.strategy.RouteStrategyManager;

/**
 * Matches every deeplink and routes it on the main thread through the strategy for its action.
 */
public class DefaultRouteInterceptor extends IDeepLinkInterceptor {

    private void routeInner(Context context, RouteModel routeModel, IRouteCallback callback) {
        // Each route builds a new RouteStrategyManager and passes the callback on unchanged.
        IRouteStrategy strategy = new RouteStrategyManager().get(routeModel);
        strategy.execute(context, routeModel, callback);
    }

    private void runInMainThread(Runnable run) {
        // Off the main thread, the work is posted, so routing happens after intercept returns; on
        // it, routing runs synchronously.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Handler h = new Handler(Looper.getMainLooper());
            h.post(run);
        } else {
            run.run();
        }

    }

    @Override
    public boolean intercept(final Context context, final RouteModel routeModel, Chain chain, final IRouteCallback callback) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                routeInner(context, routeModel, callback);
            }
        });
        // Returns true before routing has run when the work was posted, and chain is never
        // invoked.
        return true;
    }

    @Override
    public boolean matchDeeplink(RouteModel model) {
        return true;
    }
}
