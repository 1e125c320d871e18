/*
 * Hands any model to the router's routeOpenApp without checking its type. It fails with 1004 only
 * when WalletRouter has no router.
 */
package deeplink;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.WalletRouter;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.spi.IRouter;

import com.syvonix.deeplink.util.MonitorHelper;

public class OpenAppRouteHandler implements RouteHandler{
    @Override
    public void route(@NonNull Context context, @NonNull RouteModel routeModel, @Nullable IRouteCallback callback) {
        IRouter iRouter = WalletRouter.getInstance().getRouter();
        if (null == iRouter) {
            MonitorHelper.reportRouteException(1004,"app_", "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT",routeModel.path);
            if (callback != null){
                callback.onFail(routeModel, 1004);
            }
            return;
        }

        // Nothing is read back from routeOpenApp, so the callback gets onSuccess unless this call
        // throws.
        iRouter.routeOpenApp(routeModel);
        if (callback != null){
            callback.onSuccess(routeModel);
        }
    }
}
