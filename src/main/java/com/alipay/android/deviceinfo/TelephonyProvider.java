/*
 * Bundles a Context with a TelephonyManager so both reach DeviceInfoCollector.collectDeviceInfo
 * together when the Work task runs. The class stores them once, adds no logic, and returns the
 * collector's result as is.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

final class TelephonyProvider implements com.alipay.android.sensor.supplier.Work {
    private final Context context;
    private final TelephonyManager telephonyManager;

    private TelephonyProvider(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public static TelephonyProvider create(Context context, TelephonyManager telephonyManager) {
        return new TelephonyProvider(context, telephonyManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.collectDeviceInfo(context, telephonyManager);
    }
}
