/*
 * Turns a raw deeplink string into a RouteModel by its prefix. Mini and web links are built here,
 * native links go straight to WalletNativeParser, and everything else is read as a wallet scheme
 * whose action query parameter picks a parser from mParsers. Parsing never throws: failures are
 * reported to MonitorHelper and logged, and a bare RouteModel is returned.
 */
package com.syvonix.deeplink.parser;

import static com.syvonix.deeplink.RouteConstant.*;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.util.MonitorHelper;

import java.util.HashMap;
import java.util.Map;

public class RouteParser {

    private final Map<String, IParser> mParsers = new HashMap<>();

    public RouteParser () {
        add(ACTION_NATIVE, new WalletNativeParser());
        add(ACTION_WEB, new WalletWebParser());
        add(ACTION_MINI_APP, new WalletMiniAppParser());
        add(ACTION_OPEN_APP, new WalletOpenAppParser());
    }

    private void add(String action, IParser strategy) {
        mParsers.put(action, strategy);
    }

    /**
     * Parse the string.
     * @param path input path
     * @return RouteModel
     */
    public RouteModel parse(String path) {
        // Null or empty input gives a bare RouteModel and reports nothing.
        if(TextUtils.isEmpty(path)) {
            return new RouteModel();
        }
        if (path.startsWith(SCHEME_HEAD_MINI)) {
            return parseMiniApp(path);
        }
        if(path.startsWith(SCHEME_HEAD_HTTP) || path.startsWith(SCHEME_HEAD_HTTPS)) {
            return parseWeb(path);
        }
        if(path.startsWith(SCHEME_HEAD_NATIVE)) {
            return parseNative(path);
        }
        if(path.startsWith(SCHEME_HEAD_WALLET)) {
            return parseWalletScheme(path);
        }
        // Any unknown prefix is handled like the wallet scheme, so only its action parameter
        // decides the result.
        return parseWalletScheme(path);
    }

    /**
     * Parse the mini app path.
     * @param path path
     * @return MiniAppRouteModel
     */
    private RouteModel parseMiniApp(String path) {
        MiniAppRouteModel routeModel = new MiniAppRouteModel();
        routeModel.schemeType = SCHEME_TYPE_MINI_APP;
        routeModel.path = path;
        try {
            Uri uri = Uri.parse(path);
            String miniAppId = uri.getQueryParameter(KEY_MINI_APP_ID);
            if (TextUtils.isEmpty(miniAppId)) {
                miniAppId = uri.getQueryParameter(KEY_ARIVER_APP_ID);
                if (TextUtils.isEmpty(miniAppId)) {
                    MonitorHelper.reportRouteException(ERROR_CODE_NO_APP_ID, ACTION_MINI_APP, "MSG_ERROR_CODE_NO_APP_ID", path);
                }
            }
            // Unlike WalletMiniAppParser, this builds no arguments bundle, and schemeType miniapp
            // later lets MiniAppStrategy skip its id check.
            routeModel.miniAppId = miniAppId;
        } catch (Exception e) {
            MonitorHelper.reportPathParserException(e, path);
            Log.e(TAG, "Parse wallet parseMiniApp error: " + e);
        }
        routeModel.action = ACTION_MINI_APP;
        return routeModel;
    }

    private RouteModel parseNative(String path) {
        IParser parser = mParsers.get(ACTION_NATIVE);
        if (parser != null) {
            return parser.parse(path);
        }
        return new RouteModel();
    }

    private RouteModel parseWalletScheme(String path) {
        try {
            Uri uri = Uri.parse(path);
            String action = uri.getQueryParameter(KEY_ACTION);
            IParser strategy = mParsers.get(action);
            if (strategy != null) {
                return strategy.parse(path);
            }
        } catch (Exception e) {
            MonitorHelper.reportPathParserException(e, path);
            Log.e(TAG, "Parse wallet scheme error: " + e);
        }
        return new RouteModel();
    }


    /**
     * Parse Web url
     *
     * @param path path to parse
     * @return WebRouteModel
     */
    private RouteModel parseWeb(String path) {
        WebRouteModel routeModel = new WebRouteModel();
        routeModel.schemeType = SCHEME_TYPE_WEB;
        routeModel.path = path;
        routeModel.action = ACTION_WEB;
        // The whole link, query included, becomes the URL; it is not parsed or decoded.
        routeModel.url = path;
        return routeModel;
    }


}
