/*
 * Static front for event and exception monitoring. Every record method checks its required
 * arguments, then forwards to the shared IMonitorWrapper. Until init succeeds, that wrapper is an
 * EmptyMonitor, so records made earlier go to it. The recordEvent variants all end in
 * recordEventFull and reportStatus, while map events, exceptions and error pages use reportEvent
 * or reportException.
 */
package com.syvonix.monitor.exception;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.monitor.empty.EmptyMonitor;
import com.syvonix.monitor.utils.LoggerUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorWrapperUtil {
    public static IMonitorWrapper monitor = new EmptyMonitor();
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 开始初始化
     */
    public static void init(@Nullable IMonitorWrapper impl, @Nullable Context context, @Nullable MonitorConfig monitorConfig) {
        if (impl == null || context == null) {
            LoggerUtil.log("init failed. impl == null || context == null");
            return;
        }
        // Only the first successful init takes effect; later calls log a message and return.
        if (initialized.get()) {
            LoggerUtil.log("reInit is not allowed.");
            return;
        }
        // The flag is set last, so if monitor.init throws, the new impl is already installed and
        // init can still run again.
        monitor = impl;
        monitor.init(context, monitorConfig);
        initialized.set(true);
    }

    /***********************************简化API**************************************************/
    public static void recordEvent(@NonNull String eventId, @NonNull String type) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(type)) {
            return;
        }
        // Tag and data are passed as null, and recordEventFull repeats the empty checks.
        recordEventFull(eventId, type, null, null);
    }

    public static void recordEventWithTag(@NonNull String eventId, @NonNull String type, @Nullable String tag) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(type)) {
            return;
        }
        recordEventFull(eventId, type, tag, null);
    }

    public static void recordEventFull(@NonNull String eventId, @NonNull String type, @Nullable String tag, @Nullable String data) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(type)) {
            return;
        }
        monitor.reportStatus(eventId, type, tag, data);
    }

    /**
     * 统计事件 通用方法(发生某事件)
     */
    public static void recordMapEvent(@NonNull String eventId, @Nullable Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        LoggerUtil.log("monitorEvent");
        // eventId is the only required field, and the two middle arguments are always null here.
        monitor.reportEvent(eventId, null, null, params);
    }

    /**
     * 错误统计
     */
    public static void recordException(@NonNull String eventId, @NonNull Throwable throwable, @Nullable String type, @Nullable String data) {
        // @NonNull is not enforced at run time, so a null throwable is still checked here and the
        // call is dropped.
        if (throwable == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        LoggerUtil.log("monitorException");
        monitor.reportException(eventId, throwable, type, data, null);
    }

    public static void recordExceptionMap(@NonNull String eventId, @NonNull Throwable throwable, @Nullable Map<String, String> params) {
        if (throwable == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        LoggerUtil.log("monitorException");
        monitor.reportException(eventId, throwable, null, null, params);
    }

    /**
     * 记录页面错误
     */
    public static void recordErrorPage(@NonNull String errorPageName, @Nullable String errorCode, @Nullable String errorMsg) {
        if (TextUtils.isEmpty(errorPageName)) {
            return;
        }
        LoggerUtil.log("monitorErrorPage");
        // errorCode and errorMsg go into the map even when null; only the page name is required.
        // Every error page is reported under the single event id common_err_page.
        Map<String, String> params = new ArrayMap<>();
        params.put("error_page_name", errorPageName);
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        monitor.reportEvent("common_err_page", null, null, params);
    }
}
