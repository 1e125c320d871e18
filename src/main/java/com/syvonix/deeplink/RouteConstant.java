/*
 * Shared constants for deeplink routing: the prefixes RouteParser matches with startsWith, the
 * schemeType and action values that pick a parser and a strategy, the query keys the parsers read,
 * and the error codes passed to IRouteCallback.onFail and MonitorHelper. Action values are map
 * keys in both RouteParser and RouteStrategyManager, so a new action needs an entry in each.
 */
package com.syvonix.deeplink;

public interface RouteConstant {
    String TAG = "WalletRoute";

    String LAST_VERSION_NAME = "LAST_VERSION_NAME";

    String LAST_VERSION_CODE = "LAST_VERSION_CODE";

    String ROUTER_SP_CACHE_KEY = "SP_ROUTER_CACHE";

    String ROUTER_SP_KEY_MAP = "ROUTER_MAP";

    String SCHEME_HEAD_NATIVE = "native://";

    String SCHEME_HEAD_MINI = "mini://";

    String SCHEME_HEAD_WALLET = "alipaypluswallet://";

    String SCHEME_HEAD_HTTP = "http://";

    String SCHEME_HEAD_HTTPS = "https://";

    String SCHEME_TYPE_MINI_APP = "miniapp";

    String SCHEME_TYPE_WEB = "web";

    String SCHEME_TYPE_WALLET = "wallet";

    /**
     * Unlike the other keys, this one keeps its equals sign, because WalletWebParser finds it with
     * indexOf in the raw path and takes the URL from just after it.
     */
    String KEY_WEB_URL = "webUrl=";

    String KEY_MINI_APP_ID = "miniappId";

    String KEY_REDIRECT_URL = "redirectUrl";

    String KEY_USECASE = "usecase";

    String KEY_PAGE_ID = "pageId";

    String KEY_ARIVER_APP_ID = "_ariver_appid";

    String KEY_ACTION = "action";

    String ACTION_NATIVE = "native";

    String ACTION_WEB = "web";

    String ACTION_MINI_APP = "miniapp";

    String ACTION_OPEN_APP = "openApp";

    int ERROR_CODE_INVALID_MODEL = 1001;

    int ERROR_CODE_NO_APP_ID = 1002;

    int ERROR_CODE_NO_URL = 1003;

    int ERROR_CODE_NO_ROUTE_IMPLEMENT = 1004;

    int ERROR_CODE_ROUTE_FAIL = 1005;


}
