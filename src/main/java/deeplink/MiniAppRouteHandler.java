/*
 * Routes a model to a mini app. route checks the model's type, then accepts it when schemeType is
 * "miniapp", or when action is "miniapp" and an app id is present. It hands accepted models to
 * routeMiniApp, which calls the router held by WalletRouter and reports the outcome through the
 * optional callback. Failures are reported to MonitorHelper with code 1001 (wrong model), 1002 (no
 * app id) or 1004 (no router). A router returning false gives 1005, which only the callback
 * receives.
 */
package deeplink;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;

import com.syvonix.deeplink.util.MonitorHelper;

public class MiniAppRouteHandler implements RouteHandler{
    @Override
    public void route(@NonNull Context context, @NonNull RouteModel routeModel, @Nullable IRouteCallback callback) {
        if (!(routeModel instanceof MiniAppRouteModel)) {
            MonitorHelper.reportRouteException(1001, "mini_", "MSG_ERROR_CODE_INVALID_MODEL", null);
            if (callback != null) callback.onFail(routeModel, 1001);
            return;
        }

        // A schemeType match skips the app id check, which applies only on the action path.
        if ("miniapp".equals(routeModel.schemeType)) {
            routeMiniApp(context, (MiniAppRouteModel) routeModel, callback);
        } else if ("miniapp".equals(routeModel.action)) {
            MiniAppRouteModel miniAppRouteModel = (MiniAppRouteModel) routeModel;
            if (TextUtils.isEmpty(miniAppRouteModel.miniAppId)) {
                MonitorHelper.reportRouteException(1002, "mini_", "MSG_ERROR_CODE_NO_APP_ID", miniAppRouteModel.path);
                if (callback != null) callback.onFail(routeModel, 1002);
            } else {
                routeMiniApp(context, miniAppRouteModel, callback);
            }
        } else {
            // For example, a MiniAppRouteModel whose schemeType and action are both "web" ends
            // here with 1001.
            MonitorHelper.reportRouteException(1001, "mini_", "MSG_ERROR_CODE_INVALID_MODEL", routeModel.path);
            if (callback != null) callback.onFail(routeModel, 1001);
        }
    }


    public final void routeMiniApp(@NonNull Context context, @NonNull MiniAppRouteModel routeModel, @Nullable IRouteCallback callback) {
        IRouter iRouter = WalletRouter.getInstance().getRouter();
        if (null == iRouter) {
            MonitorHelper.reportRouteException(1004, "mini_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT", routeModel.path);
            if (callback != null) callback.onFail(routeModel, 1004);
            return;
        }

        // Only the router's boolean decides success, and a false result is not sent to
        // MonitorHelper.
        boolean success = iRouter.routeToMiniApp(context, routeModel);
        if (callback != null) {
            if (success) {
                callback.onSuccess(routeModel);
            } else {
                callback.onFail(routeModel, 1005);
            }
        }
    }
}
