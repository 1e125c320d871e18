/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks registered on the Application, and feeds activity creation and destruction into
 * AppActivityStack. isAppInForeground reads the shared static count that these callbacks update.
 * Registering the callbacks more than once would count each start and stop more than once. Each
 * resumed activity also gets SecureUtils' secure flag applied to its window.
 */
package com.syvonix.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.util.keeplive.KeepLiveUtils;

public final class AppUtil {

    /**
     * 打开Activity的数量，用于统计应用前后台
     */
    public static int startedActivityCount;

    public static int getStartedActivityCount() {
        return startedActivityCount;
    }

    /**
     * Overwrites the shared count directly, and the callbacks only increment and decrement it from
     * there, so a wrong value here shifts every later foreground check.
     */
    public static void setStartedActivityCount(int startedActivityCount) {
        AppUtil.startedActivityCount = startedActivityCount;
    }

    public static String getVersionName() {
        // Returns a fixed string rather than reading it from package info.
        return "1.0.44";
    }

    /**
     * @return 获取应用是否在前后台
     */
    public static boolean isAppInForeground() {
        return AppUtil.getStartedActivityCount() > 0;
    }

    public static void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LogUtil.logVerbose("AppUtils", "onActivityCreated: " + activity.getClass().getName());
                AppActivityStack.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Only the 0-to-1 step means the app has just come to the foreground, so
                // KeepLiveUtils.onAppResumed runs once per return, not on every activity start.
                startedActivityCount++;
                // 打开任意Activity的时候监听是否在前后台
                if (getStartedActivityCount() == 1) {
                    LogUtil.logDebug("AppUtils", "Cut to the front desk");
                    // keepalive
                    KeepLiveUtils.INSTANCE.onAppResumed();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // 每次打开Activity都加安全设置
                SecureUtils.INSTANCE.applySecureFlag(activity.getWindow());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Each stop follows a start for the same activity, so reaching 0 means none is
                // visible; the background step only logs.
                startedActivityCount--;
                if (getStartedActivityCount() == 0) {
                    LogUtil.logDebug("AppUtils", "Back in the background");
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                LogUtil.logVerbose("AppUtils", "onActivityDestroyed: " + activity.getClass().getName());
                AppActivityStack.getInstance().removeActivity(activity);
            }

        });

    }
}
