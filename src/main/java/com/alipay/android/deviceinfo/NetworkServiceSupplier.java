/*
 * Work task for network details: the factory of captures a Context plus Wi-Fi, connectivity and
 * telephony managers, and doWork passes all four unchanged to DeviceInfoCollector.getNetworkInfo
 * and returns its result.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.alipay.android.sensor.supplier.Work;

final class NetworkServiceSupplier implements Work {

    /**
     * All four references are final and set once, so every doWork call reuses the same managers.
     */
    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;

    private NetworkServiceSupplier(Context context, WifiManager wifiManager,
                                   ConnectivityManager connectivityManager,
                                   TelephonyManager telephonyManager) {
        super();
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    /**
     * 工厂方法
     */
    public static NetworkServiceSupplier of(Context context, WifiManager wifiManager,
                                            ConnectivityManager connectivityManager,
                                            TelephonyManager telephonyManager) {
        // The caller must obtain the system managers; this factory does no lookup and no null
        // checking.
        return new NetworkServiceSupplier(context, wifiManager, connectivityManager,
            telephonyManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getNetworkInfo(context, wifiManager, connectivityManager,
            telephonyManager);
    }

}
