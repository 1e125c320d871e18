/*
 * Provides Handlers bound to the main Looper and runs work on the main thread, inline or posted.
 */
package com.syvonix.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Called on the main thread, the work finishes before this returns. Otherwise it is queued
     * through LazyHolder's handler and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "runnable is null");
        if (isMainThread()) {
            runnable.run();
        } else {
            LazyHolder.getHandler().post(runnable);
        }
    }

    public static class LazyHolder {
        public static Handler handler = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return handler;
        }
    }

}
