/*
 * Wraps a Context and a WifiManager as a Work task whose doWork returns
 * DeviceInfoCollector.getWifiData for both.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.net.wifi.WifiManager;
import com.alipay.android.sensor.supplier.Work;

final class WifiManagerValueProvider implements Work {
    private final WifiManager wifiManager;
    private final Context context;

    private WifiManagerValueProvider(Context context, WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = context;
    }

    /**
     * This is the sole entry point, as the constructor is private; arguments are stored as given,
     * without null checks.
     */
    public static WifiManagerValueProvider create(Context context, WifiManager wifiManager) {
        return new WifiManagerValueProvider(context, wifiManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getWifiData(this.context, this.wifiManager);
    }
}
