/*
 * Reports whether Wi-Fi is enabled for a given Context. doWork delegates to isEnabled, which
 * returns the Boolean from DeviceInfoCollector.isWifiEnabled on each call.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class WifiEnabledSupplier implements Work {
	private Context context;

	private WifiEnabledSupplier(Context context) {
		this.context = context;
	}

	public static WifiEnabledSupplier of(Context context) {
		return new WifiEnabledSupplier(context);
	}

	@Override
	public Object doWork() throws Throwable {
		return this.isEnabled();
	}
	
	public Boolean isEnabled() {
		return DeviceInfoCollector.isWifiEnabled(context);
	}

}
