/*
 * Holds process-wide static state: the application Context, the environment name and the mini
 * program config. setApplication must run before getConfig, getResources or isDebuggable can
 * return anything useful. getConfig loads the config from the "mp_config" resource through
 * MiniProgramConfigResourceUtils, and isDebuggable caches its answer after the first successful
 * check.
 */
package com.alipay.miniprogram.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alipay.miniprogram.common.model.MiniProgramConfig;
import com.alipay.miniprogram.common.utils.CommonLogger;
import com.alipay.miniprogram.common.utils.MiniProgramConfigResourceUtils;

@Keep
public class MiniProgramEnv {

    private static String environment;

    private static Context sApplication;

    private static Boolean isDebug;

    private static final String KEY_MP_CONFIG = "mp_config";
    public static MiniProgramConfig mMiniProgramConfig;
    private static final String TAG = "PelnevanCommonEnv";

    public static MiniProgramConfig getConfig() {

        if (getApplication() == null) {
            return null;
        }

        // The config is read and parsed only while the utility reports the full config as unread;
        // otherwise, or when the read string is empty, the previously parsed value is returned as
        // is.
        if (!MiniProgramConfigResourceUtils.isIsReadFullConfig()) {
            String s = MiniProgramConfigResourceUtils.readFullConfig(getApplication(), "", KEY_MP_CONFIG);
            if (!TextUtils.isEmpty(s)) {
                mMiniProgramConfig = JSON.parseObject(s, MiniProgramConfig.class);
                // An invalid config is cleared so later calls do not return it.
                if (!mMiniProgramConfig.isValid()) {
                    mMiniProgramConfig = null;
                    return null;
                }
            }
        }
        return mMiniProgramConfig;
    }

    public static Resources getResources() {
        if (sApplication != null) {
            return sApplication.getResources();
        }
        return null;
    }

    public static boolean isDebuggable() {
        if (isDebug == null) {
            try {
                // Reads FLAG_DEBUGGABLE from the application info; if sApplication is not set yet,
                // the exception path returns false without caching, so a later call tries again.
                isDebug = ((sApplication.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            } catch (Throwable e) {
                CommonLogger.e(TAG, "exception detail", e);
                return false;
            }
        }
        return isDebug;
    }

    public static Context getApplication() {
        return sApplication;
    }

    public static String getEnvironment() {
        return environment;
    }

    public static void setApplication(Context application) {
        sApplication = application;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }

}
