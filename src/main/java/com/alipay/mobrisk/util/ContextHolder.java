package com.alipay.mobrisk.util;

import android.content.Context;

/**
 * The application context that the risk bridge passes to the risk SDK: nothing in the tree hands
 * one in, so it is the process's current application.
 */
public class ContextHolder {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
