/*
 * An InvokeHandler that reports whether Wi-Fi is enabled, asking the stored WifiManager anew on
 * each invoke and boxing the boolean into a Boolean result.
 */
package com.alipay.android.deviceinfo;

import android.net.wifi.WifiManager;

import com.alipay.android.shell.inter.InvokeHandler;

class WifiStateHandler implements InvokeHandler {

    final WifiManager wifiManager;

    public WifiStateHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public Object invoke() {
        return isWifiEnabled();
    }

    public Boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }
}
