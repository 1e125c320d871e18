/*
 * Private static wrappers that forward location JSON, location flag, Wi-Fi SSID and Wi-Fi scan
 * requests unchanged to ProviderUtils, adding no checks of their own.
 */
package com.alipay.android.location;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alipay.android.location.provider.ProviderUtils;

public class LocationUtils {

    private static String getLocationJson(Context context, LocationManager lm,
                                          boolean enableLocationCollect, int mDelayTime) {
        return ProviderUtils.getLocationJson(context, lm, enableLocationCollect, mDelayTime);
    }


    /**
     * Returns -1 when collection is disabled, otherwise a bit mask built from provider state and
     * permissions.
     */
    private static int getLocationFlags(Context context, LocationManager locationManager, boolean enableLocationCollect) {
        return ProviderUtils.computeLocationFlags(context, locationManager, enableLocationCollect);
    }

    private static void doNothing() {
    }

    private static String getWifiSsid(WifiInfo wifiInfo) {
        return ProviderUtils.getWifiSsid(wifiInfo);
    }

    private static String getWifiScanJson(WifiManager wifiManager) {
        return ProviderUtils.getWifiScanJson(wifiManager);
    }
}
