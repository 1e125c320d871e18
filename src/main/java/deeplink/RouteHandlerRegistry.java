/*
 * Chooses a route handler by the model's action string. The constructor registers the four
 * built-in handlers, and register can add or replace entries.
 */
package deeplink;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvonix.deeplink.model.RouteModel;

import java.util.HashMap;
import java.util.Map;

public class RouteHandlerRegistry {
    public final Map<String, RouteHandler> handlers = new HashMap<>();

    public RouteHandlerRegistry() {
        register("native", new NativeRouteHandler());
        register("web", new WebRouteHandler());
        register("miniapp", new MiniAppRouteHandler());
        register("openApp", new OpenAppRouteHandler());
    }

    public RouteHandler getHandler(RouteModel routeModel) {
        // The choice uses action, not schemeType. A null or empty action gets a new
        // OpenAppRouteHandler, and an unknown action returns null, which callers must check.
        String scheme = routeModel.action;
        if (TextUtils.isEmpty(scheme)) {
            return new OpenAppRouteHandler();
        }
        return handlers.get(scheme);
    }

    /**
     * Registering an existing scheme replaces its handler. The plain HashMap does no
     * synchronization.
     */
    public void register(@NonNull String scheme, @NonNull RouteHandler routeHandler) {
        handlers.put(scheme, routeHandler);
    }
}
