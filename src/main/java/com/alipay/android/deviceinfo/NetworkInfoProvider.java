/*
 * Provider holding a Context, ConnectivityManager and WifiManager fixed at creation; each provide
 * call passes all three to DeviceInfoCollector.getNetworkDetails and returns its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

final class NetworkInfoProvider implements PhoneInfoCollector.Provider {
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private NetworkInfoProvider(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    /**
     * Only way to construct one, since the constructor is private; the three arguments are stored
     * as given without null checks.
     */
    public static NetworkInfoProvider create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return new NetworkInfoProvider(context, connectivityManager, wifiManager);
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getNetworkDetails(context, connectivityManager, wifiManager);
    }
}
