/*
 * Turns a `ScreenshotResultType` int into the JSON reply sent to JavaScript, as a "success"
 * boolean plus an "error" code string. Only SUCCESS carries true. Each helper builds a fresh
 * object, so callers may modify what they receive.
 */
package com.syvonix.lib.jsapi.screenshot;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScreenshotPluginResultFactory {

    /**
     * String codes placed in the "error" field; their numbering is separate from the int values of
     * `ScreenshotResultType`.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ErrorCode.SUCCESS,
            ErrorCode.NO_ACCESS,
            ErrorCode.SAVE_FAIL,
            ErrorCode.LOW_STORAGE})
    public @interface ErrorCode {
        String SUCCESS = "001";
        String NO_ACCESS = "002";
        String SAVE_FAIL = "003";
        String LOW_STORAGE = "004";
    }

    public static JSONObject successResult() {
        JSONObject successResult = new JSONObject();
        successResult.put("success", true);
        successResult.put("error", ErrorCode.SUCCESS);
        return successResult;
    }

    @NonNull
    public static JSONObject saveFailResult() {
        JSONObject saveFailResult = new JSONObject();
        saveFailResult.put("success", false);
        saveFailResult.put("error", ErrorCode.SAVE_FAIL);
        return saveFailResult;
    }

    @NonNull
    public static JSONObject lowStorageResult() {
        JSONObject lowStorageResult = new JSONObject();
        lowStorageResult.put("success", false);
        lowStorageResult.put("error", ErrorCode.LOW_STORAGE);
        return lowStorageResult;
    }

    @NonNull
    public static JSONObject noAccessResult() {
        JSONObject noAccessResult = new JSONObject();
        noAccessResult.put("success", false);
        noAccessResult.put("error", ErrorCode.NO_ACCESS);
        return noAccessResult;
    }

    /**
     * For example, LOW_STORAGE (3) yields `{"success":false,"error":"004"}`. Any int outside the
     * four known values falls back to the SAVE_FAIL reply.
     */
    @NonNull
    public static JSONObject resultFor(@ScreenshotResultType int resultCode) {
        switch (resultCode) {
            case ScreenshotResultType.LOW_STORAGE:
                return lowStorageResult();
            case ScreenshotResultType.NO_ACCESS:
                return noAccessResult();
            case ScreenshotResultType.SAVE_FAIL:
                return saveFailResult();
            case ScreenshotResultType.SUCCESS:
                return successResult();
            default:
                return saveFailResult();
        }
    }
}
