/*
 * Provider that keeps a Context and an ActivityManager fixed at creation and, on each provide
 * call, hands both to DeviceInfoCollector.getActivityInfo and returns its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;

final class ActivityInfoProvider implements PhoneInfoCollector.Provider {
    private final Context context;
    private final ActivityManager activityManager;

    private ActivityInfoProvider(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * Static factory and the only way to build one, since the constructor is private; arguments
     * are stored without null checks.
     */
    public static ActivityInfoProvider create(Context context, ActivityManager activityManager) {
        return new ActivityInfoProvider(context, activityManager);
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getActivityInfo(context, activityManager);
    }
}
