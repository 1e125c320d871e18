/*
 * Checks a mini app model and opens it through the IRouter held by WalletRouter, turning each
 * failure into an error code for the callback and for MonitorHelper. Links parsed from the mini
 * prefix and wallet-scheme links with action miniapp go through different checks before the shared
 * executeInner step.
 */
package com.syvonix.deeplink.strategy;

import static com.syvonix.deeplink.RouteConstant.*;

import android.content.Context;
import android.text.TextUtils;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.deeplink.util.MonitorHelper;

public class MiniAppStrategy implements IRouteStrategy{

    @Override
    public void execute(Context context, RouteModel routeModel, IRouteCallback callback) {
        if(!(routeModel instanceof MiniAppRouteModel)) {
            MonitorHelper.reportRouteException(ERROR_CODE_INVALID_MODEL, "mini_", "MSG_ERROR_CODE_INVALID_MODEL", null);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_INVALID_MODEL);
            }
            return;
        }
        // Links from the mini prefix go straight through, even with an empty app id; only
        // wallet-scheme links are rejected here with ERROR_CODE_NO_APP_ID when the id is empty.
        if(SCHEME_TYPE_MINI_APP.equals(routeModel.schemeType)) {
            executeInner(context, (MiniAppRouteModel) routeModel, callback);
        }else if(ACTION_MINI_APP.equals(routeModel.action)) {
            MiniAppRouteModel miniAppRouteModel = (MiniAppRouteModel)routeModel;
            if (TextUtils.isEmpty(miniAppRouteModel.miniAppId)) {
                MonitorHelper.reportRouteException(ERROR_CODE_NO_APP_ID, "mini_", "MSG_ERROR_CODE_NO_APP_ID", miniAppRouteModel.path);
                if(callback != null) {
                    callback.onFail(routeModel, ERROR_CODE_NO_APP_ID);
                }
                return;
            }
            executeInner(context, (MiniAppRouteModel) routeModel, callback);
        }else {
            // A MiniAppRouteModel that carries neither marker is treated as invalid.
            MonitorHelper.reportRouteException(ERROR_CODE_INVALID_MODEL, "mini_", "MSG_ERROR_CODE_INVALID_MODEL", routeModel.path);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_INVALID_MODEL);
            }
        }

    }



    private void executeInner(Context context, MiniAppRouteModel routeModel, IRouteCallback callback) {
        // The router is fetched on every call rather than kept by this strategy.
        IRouter router = WalletRouter.getInstance().getRouter();
        if(router == null) {
            MonitorHelper.reportRouteException(ERROR_CODE_NO_ROUTE_IMPLEMENT, "mini_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT", routeModel.path);
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_NO_ROUTE_IMPLEMENT);
            }
            return;
        }
        // Without a callback the result is dropped and nothing is reported.
        boolean result = router.routeToMiniApp(context, routeModel);
        if(callback != null) {
            if(result) {
                callback.onSuccess(routeModel);
            }else {
                callback.onFail(routeModel, ERROR_CODE_ROUTE_FAIL);
            }
        }
    }
}
