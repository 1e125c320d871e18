/*
 * Forwards each debug, error and warning call of the resource container's logger to GriverLogger
 * with the same tag, message and throwable, and is installed as that logger's proxy during
 * manifest preload init.
 */
package com.alibaba.griver.base.manifest;

import androidx.annotation.Nullable;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.iap.android.container.resource.log.Logger;

public class LoggerImpl implements Logger.LoggerProxy {
    @Override
    public void d(@Nullable String tag, @Nullable String msg) {
        GriverLogger.d(tag, msg);
    }

    @Override
    public void e(@Nullable String tag, @Nullable String msg) {
        GriverLogger.e(tag, msg);
    }

    @Override
    public void e(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        GriverLogger.e(tag, msg, throwable);
    }

    @Override
    public void w(@Nullable String tag, @Nullable String msg) {
        GriverLogger.w(tag, msg);
    }

    @Override
    public void w(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        GriverLogger.w(tag, msg, throwable);
    }
}
