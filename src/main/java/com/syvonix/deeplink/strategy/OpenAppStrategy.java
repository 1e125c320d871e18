/*
 * Passes any model to IRouter.routeOpenApp, and is also what RouteStrategyManager returns for a
 * model with an empty action. It reports success as soon as routeOpenApp returns, without checking
 * the model or the outcome, and fails only when no router is registered.
 */
package com.syvonix.deeplink.strategy;

import static com.syvonix.deeplink.RouteConstant.*;

import android.content.Context;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.deeplink.util.MonitorHelper;

public class OpenAppStrategy implements IRouteStrategy{

    @Override
    public void execute(Context context, RouteModel routeModel, IRouteCallback callback) {
        IRouter router = WalletRouter.getInstance().getRouter();
        if(router == null) {
            MonitorHelper.reportRouteException(ERROR_CODE_NO_ROUTE_IMPLEMENT, "app_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT", routeModel.path);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_NO_ROUTE_IMPLEMENT);
            }
            return;
        }
        router.routeOpenApp(routeModel);
        if(callback != null) {
            callback.onSuccess(routeModel);
        }
    }
}
