/*
 * Chooses how to parse a deep-link url by its prefix. Mini and http(s) urls become models
 * directly, and native urls go to the handler registered as native. Every other url is dispatched
 * by its action query value to an entry in the handlers map. The constructor fills that map, and
 * register can add or replace entries later. Failures give an empty RouteModel instead of an
 * exception.
 */
package deeplink.route;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;

import java.util.HashMap;
import java.util.Map;

import com.syvonix.deeplink.util.MonitorHelper;

/**
 * parse router model from scheme
 */
public class RouteResolver {

    /**
     * Keyed by the action value a url carries; the map is public and mutable, so any change
     * affects every later resolve call.
     */
    public final Map<String, RouteHandler> handlers = new HashMap<>();

    public RouteResolver() {
        //self scheme action
        register("native", new NativeHandler());
        register("web", new WebHandler());
        register("miniapp", new MiniAppHandler());
        register("openApp", new OpenAppHandler());
    }

    public RouteModel resolve(@NonNull String url) {

        // An empty url returns a bare RouteModel with no action set.
        if (TextUtils.isEmpty(url)) {
            return new RouteModel();
        }

        if (url.startsWith("mini://")) {
            return parseMiniApp(url);
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return parseWeb(url);
        }

        if (url.startsWith("native://")) {
            return parseNative(url);
        }

        // This scheme and any unmatched url take the same path, so their routing depends only on
        // the action query value.
        if (url.startsWith("alipaypluswallet://")) {
            return parseScheme(url);
        }

        return parseScheme(url);
    }

    public final void register(@NonNull String actionSource, @NonNull RouteHandler handler) {
        // This uses HashMap.put, so registering the same action twice keeps only the last handler.
        handlers.put(actionSource, handler);
    }

    public final RouteModel parseMiniApp(@NonNull String url) {

        MiniAppRouteModel model = new MiniAppRouteModel();
        // Unlike MiniAppHandler, this sets the scheme type to miniapp and builds no arguments
        // bundle.
        model.schemeType = "miniapp";
        model.path = url;

        try {
            Uri uri = Uri.parse(url);
            String compatAppId = uri.getQueryParameter("miniappId");
            if (TextUtils.isEmpty(compatAppId)) {
                compatAppId = uri.getQueryParameter("_ariver_appid");
                if (TextUtils.isEmpty(compatAppId)) {
                    MonitorHelper.reportRouteException(1002, "miniapp", "MSG_ERROR_CODE_NO_APP_ID", url);
                }
            }
            model.miniAppId = compatAppId;
        } catch (Exception e) {
            MonitorHelper.reportPathParserException(e, url);
            Log.e("WalletRoute", "Parse wallet parseMiniApp error: " + e);
        }

        model.action = "miniapp";
        return model;
    }

    public final RouteModel parseNative(@NonNull String url) {

        RouteHandler handler = handlers.get("native");
        if (handler != null) return handler.handle(url);

        return new RouteModel();
    }

    public final RouteModel parseScheme(@NonNull String url) {

        try {
            Uri uri = Uri.parse(url);
            String action = uri.getQueryParameter("action");

            // A missing action gives a null key, which matches no handler. ?action=web goes to
            // WebHandler, while ?action=pay falls through to an empty model. Opaque urls such as
            // a:b make getQueryParameter throw, and the catch below handles that.
            RouteHandler handler = handlers.get(action);
            if (handler != null) {
                return handler.handle(url);
            }
        } catch (Exception e) {
            MonitorHelper.reportPathParserException(e, url);
            Log.e("WalletRoute", "Parse wallet scheme error: " + e);
        }

        return new RouteModel();
    }

    public final RouteModel parseWeb(@NonNull String url) {

        // The whole url serves as both path and target; no query is parsed.
        WebRouteModel model = new WebRouteModel();
        model.schemeType = "web";
        model.path = url;
        model.action = "web";
        model.url = url;

        return model;
    }
}
