/*
 * Adapts a WifiInfo to InvokeHandler. Each invoke call returns the SSID string from
 * WifiInfo.getSSID.
 */
package com.alipay.android.deviceinfo;

import android.net.wifi.WifiInfo;

import com.alipay.android.shell.inter.InvokeHandler;

class WifiSsidHandler implements InvokeHandler {
	final WifiInfo wifiInfo;

	public WifiSsidHandler(WifiInfo wifiInfo) {
		super();
		this.wifiInfo = wifiInfo;
	}

	@Override
	public Object invoke() {
		return readSsid();
	}

	public String readSsid() {
		return wifiInfo.getSSID();
	}

}
