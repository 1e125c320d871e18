/*
 * Checks a web model and opens its URL through IRouter.routeToWeb, in the same way as
 * MiniAppStrategy: http and https links pass straight through, while wallet-scheme web links must
 * carry a non-empty url. Unlike the mini app checks, failed checks go only to the callback and are
 * not reported to MonitorHelper.
 */
package com.syvonix.deeplink.strategy;

import static com.syvonix.deeplink.RouteConstant.*;

import android.content.Context;
import android.text.TextUtils;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.spi.IRouter;
import com.syvonix.deeplink.util.MonitorHelper;

public class WebStrategy implements IRouteStrategy{

    @Override
    public void execute(Context context, RouteModel routeModel, IRouteCallback callback) {

        if(!(routeModel instanceof WebRouteModel)) {
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_INVALID_MODEL);
            }
            return;
        }
        // schemeType web is set only by RouteParser for http and https links, whose url is the
        // whole path, so it is not checked again.
        if(SCHEME_TYPE_WEB.equals(routeModel.schemeType)) {
            executeInner(context, (WebRouteModel) routeModel, callback);
        }else if(ACTION_WEB.equals(routeModel.action)) {
            WebRouteModel webRouteModel = (WebRouteModel)routeModel;
            if (TextUtils.isEmpty(webRouteModel.url)) {
                if(callback != null) {
                    callback.onFail(routeModel, ERROR_CODE_NO_URL);
                }
                return;
            }
            executeInner(context, (WebRouteModel) routeModel, callback);
        }else {
            if(callback != null) {
                callback.onFail(routeModel, ERROR_CODE_INVALID_MODEL);
            }
        }
    }



    private void executeInner(Context context, WebRouteModel webRouteModel, IRouteCallback callback) {
        IRouter router = WalletRouter.getInstance().getRouter();
        if(router == null) {
            MonitorHelper.reportRouteException(ERROR_CODE_NO_ROUTE_IMPLEMENT, "web_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT", webRouteModel.path);
            if (callback != null) {
                callback.onFail(webRouteModel, ERROR_CODE_NO_ROUTE_IMPLEMENT);
            }
            return;
        }
        boolean result = router.routeToWeb(context,webRouteModel);
        // A false result is reported to MonitorHelper whether or not a callback was given, and is
        // then passed on as ERROR_CODE_ROUTE_FAIL.
        if(!result) {
            MonitorHelper.reportRouteOpenTargetException(webRouteModel.path, "0000", "InitRouterTask#routeToWeb fail");
        }
        if(callback != null) {
            if(result) {
                callback.onSuccess(webRouteModel);
            }else {
                callback.onFail(webRouteModel, ERROR_CODE_ROUTE_FAIL);
            }
        }
    }
}
