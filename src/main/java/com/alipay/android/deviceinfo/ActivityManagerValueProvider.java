/*
 * Wraps a Context and an ActivityManager as a Work task; doWork passes both to
 * DeviceInfoCollector.getActivityInfo and returns its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class ActivityManagerValueProvider implements Work {
    private final Context context;
    private final ActivityManager activityManager;

    private ActivityManagerValueProvider(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * This is the only way to build one, since the constructor is private; arguments are stored
     * without null checks.
     */
    public static ActivityManagerValueProvider create(Context context, ActivityManager activityManager) {
        return new ActivityManagerValueProvider(context, activityManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getActivityInfo(this.context, this.activityManager);
    }
}
