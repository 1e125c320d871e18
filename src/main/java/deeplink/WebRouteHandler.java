/*
 * Routes a WebRouteModel to a web page. It accepts the model when schemeType is "web", or when
 * action is "web" and url is non-empty, and then routeWeb asks the router to open it. Unlike the
 * mini app handler, failures of 1001 and 1003 reach only the callback, not MonitorHelper. A router
 * refusal is sent to MonitorHelper before the callback gets 1005.
 */
package deeplink;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.spi.IRouter;

import com.syvonix.deeplink.util.MonitorHelper;

public class WebRouteHandler implements RouteHandler{
    @Override
    public void route(@NonNull Context context, @NonNull RouteModel routeModel, @Nullable IRouteCallback callback) {
        if (!(routeModel instanceof WebRouteModel)) {
            if (callback != null) callback.onFail(routeModel, 1001);
            return;
        }

        // The url check applies only on the action path; a schemeType match is routed even with an
        // empty url.
        if ("web".equals(routeModel.schemeType)) {
            routeWeb(context, (WebRouteModel) routeModel, callback);
        } else if ("web".equals(routeModel.action)) {
            WebRouteModel webRouteModel = (WebRouteModel) routeModel;
            if (TextUtils.isEmpty(webRouteModel.url)) {
                if (callback != null) callback.onFail(routeModel, 1003);
            } else {
                routeWeb(context, webRouteModel, callback);
            }
        } else {
            if (callback != null) callback.onFail(routeModel, 1001);
        }
    }

    public final void routeWeb(@NonNull Context context, @NonNull WebRouteModel webRouteModel, @Nullable IRouteCallback callback) {
        IRouter iRouter = WalletRouter.getInstance().getRouter();
        if (null == iRouter) {
            MonitorHelper.reportRouteException(1004,"web_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT",webRouteModel.path);
            if (callback != null)
                callback.onFail(webRouteModel, 1004);
            return;
        }
        boolean success = iRouter.routeToWeb(context, webRouteModel);
        // This uses the MonitorHelper overload that takes the path, a code string and a message,
        // not the exception overload used for reflective failures.
        if (!success) {
            MonitorHelper.reportRouteOpenTargetException(webRouteModel.path, "0000", "InitRouterTask#routeToWeb fail");
        }
        if (callback != null) {
            if (success){
                callback.onSuccess(webRouteModel);
            } else {
                callback.onFail(webRouteModel, 1005);
            }
        }
    }
}
