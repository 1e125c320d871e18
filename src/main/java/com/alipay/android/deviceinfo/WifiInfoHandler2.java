/*
 * Exposes WifiManager.getConnectionInfo through the InvokeHandler interface, so invoke returns the
 * current WifiInfo for the stored manager.
 */
package com.alipay.android.deviceinfo;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alipay.android.shell.inter.InvokeHandler;

class WifiInfoHandler2 implements InvokeHandler {
    final WifiManager wifiManager;

    public WifiInfoHandler2(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public Object invoke() {
        return getWifiInfo();
    }

    /**
     * Queries the manager afresh on every call; nothing is cached.
     */
    public WifiInfo getWifiInfo() {
        return this.wifiManager.getConnectionInfo();
    }
}
