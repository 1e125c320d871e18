/*
 * Guards deep-link routing behind a login check. For every route that matchDeeplink selects,
 * intercept reads the userId cookie for the RPC gateway. If the cookie is missing, it clears the
 * login state, restarts the start-up flow and stops the chain. If either service cannot be
 * resolved, the route continues unchecked.
 */
package com.syvonix.wallet.deeplink;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.annotation.DeepLinkInterceptor;
import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.interceptor.Chain;
import com.syvonix.deeplink.interceptor.IDeepLinkInterceptor;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.lib.bizapi.service.IAppConfig;
import com.syvonix.lib.bizapi.service.ILoginState;
import com.syvonix.util.CookieUtil;
import com.alibaba.android.arouter.launcher.ARouter;

@DeepLinkInterceptor(
        priority = 1
)
public class DeepLinkLoginInterceptor extends IDeepLinkInterceptor {
    @Override
    public boolean intercept(@NonNull Context context, @NonNull RouteModel routeModel, @NonNull Chain chain, @Nullable IRouteCallback callback) {
        IAppConfig iAppConfig = (IAppConfig) ARouter.getInstance().build("/adw_app/AppConfig").navigation();
        ILoginState iLoginState = (ILoginState) ARouter.getInstance().build("/adw_onboarding/LoginState").navigation();
        // Without both ARouter services no login check is possible, so the route is let through
        // rather than blocking every link.
        if (iAppConfig == null || iLoginState == null) {
            return true;
        }
        String userId = CookieUtil.getCookie(iAppConfig.getRpcGatewayUrl(), "userId");
        if (userId == null || userId.isEmpty()) {
            iLoginState.clearUserIdFromCookie();
            // Returning false after launching the start-up screen ends this route; true lets the
            // chain go on.
            iLoginState.startUpActivity(false);
            return false;
        }
        return true;
    }

    @Override
    public boolean matchDeeplink(@NonNull RouteModel routeModel) {
        String str = routeModel.path;
        // A null path is always intercepted. A path containing batchregister, openApp or referCode
        // skips the login check, so a path like /openApp/home returns false.
        return str == null || (!str.contains("batchregister") && !routeModel.path.contains("openApp") && !routeModel.path.contains("referCode"));
    }
}
