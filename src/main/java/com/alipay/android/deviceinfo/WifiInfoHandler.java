/*
 * InvokeHandler wrapping a WifiManager; invoke forwards to getConnectionInfo, which asks the
 * manager for the current WifiInfo on every call rather than caching it.
 */
package com.alipay.android.deviceinfo;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alipay.android.shell.inter.InvokeHandler;

class WifiInfoHandler implements InvokeHandler {
    final WifiManager wifiManager;

    public WifiInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public Object invoke() {
        return getConnectionInfo();
    }
}
