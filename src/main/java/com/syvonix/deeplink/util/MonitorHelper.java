/*
 * Holds the event names, map keys and error-code strings for deep-link monitoring. Each static
 * report method puts string fields into an ArrayMap and passes them to MonitorWrapperUtil under a
 * fixed event name: exception-style calls when a Throwable is supplied, plain map events
 * otherwise.
 */
package com.syvonix.deeplink.util;

import com.syvonix.monitor.exception.MonitorWrapperUtil;

import android.util.ArrayMap;

import java.util.Map;

public class MonitorHelper {

    public final static String BIZ_NATIVE = "native_";
    public final static String BIZ_WEB = "web_";
    public final static String BIZ_APP = "app_";
    public final static String BIZ_MINI = "mini_";

    public final static String EVENT_PARSE_ERROR = "deeplink_path_invalid";
    public final static String KEY_INVALID_PATH = "path";

    public final static String EVENT_ROUTE_EXCEPTION = "deeplink_exception";
    public final static String MSG_ERROR_CODE_NO_URL = "MSG_ERROR_CODE_NO_URL";
    public final static String MSG_ERROR_CODE_NO_APP_ID = "MSG_ERROR_CODE_NO_APP_ID";
    public final static String MSG_ERROR_CODE_INVALID_MODEL = "MSG_ERROR_CODE_INVALID_MODEL";
    public final static String MSG_ERROR_CODE_ROUTE_FAIL = "MSG_ERROR_CODE_ROUTE_FAIL";
    public final static String MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT = "MSG_ERROR_CODE_NO_ROUTE_IMPLEMENT";
    public final static String KEY_ERROR_CODE = "errorCode";
    public final static String KEY_ERROR_MSG = "errorMsg";

    public final static String EVENT_OPEN_TARGET_EXCEPTION = "deeplink_open_target_exception";
    public final static String KEY_TARGET_NAME = "targetName";

    public static void reportRouteException(int resultCode, String sourceUrl, String targetUrl, String exceptionMsg) {
        Map<String, String> exceptionMap = new ArrayMap<>();
        exceptionMap.put(KEY_ERROR_CODE, String.valueOf(resultCode));
        exceptionMap.put(KEY_ERROR_MSG, sourceUrl + targetUrl);
        exceptionMap.put(KEY_INVALID_PATH, exceptionMsg);
        MonitorWrapperUtil.recordMapEvent(EVENT_ROUTE_EXCEPTION, exceptionMap);
    }

    /**
     * The Throwable is handed to recordExceptionMap together with the target page name and the
     * path that could not be opened.
     */
    public static void reportRouteOpenTargetException(Throwable errorCode, String pageName, String invalidPath) {
        Map<String, String> invalidPathMap = new ArrayMap<>();
        invalidPathMap.put(KEY_TARGET_NAME, pageName);
        invalidPathMap.put(KEY_INVALID_PATH, invalidPath);
        MonitorWrapperUtil.recordExceptionMap(EVENT_OPEN_TARGET_EXCEPTION, errorCode, invalidPathMap);
    }

    /**
     * String.valueOf leaves a String unchanged and turns null into "null", so errorCode is never
     * stored as null under errorCode.
     */
    public static void reportRouteOpenTargetException(String pageName, String errorCode, String errorMsg) {
        Map<String, String> invalidPathMap = new ArrayMap<>();
        invalidPathMap.put(KEY_TARGET_NAME, pageName);
        invalidPathMap.put(KEY_ERROR_CODE, String.valueOf(errorCode));
        invalidPathMap.put(KEY_ERROR_MSG, errorMsg);
        MonitorWrapperUtil.recordMapEvent(EVENT_OPEN_TARGET_EXCEPTION, invalidPathMap);
    }

    /**
     * Records the Throwable under the parse-error event with a single "path" entry holding the
     * URL.
     */
    public static void reportPathParserException(Throwable t, String orUrl) {
        MonitorWrapperUtil.recordException(EVENT_PARSE_ERROR, t, KEY_INVALID_PATH, orUrl);
    }

}
