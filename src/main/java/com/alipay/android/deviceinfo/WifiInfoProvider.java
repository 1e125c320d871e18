package com.alipay.android.deviceinfo;

import android.content.Context;
import android.net.wifi.WifiManager;
import com.alipay.android.sensor.supplier.Work;

/**
 Provides a value that {@link DeviceInfoCollector} reads from a {@link WifiManager}.
 */
final class WifiInfoProvider implements Work {

	/**
	 Current context.
	 */
	private final Context context;

	/**
	 Manager of a WiFi network on a device.
	 */
	private final WifiManager wifiManager;

	/**
	 Create object that will retrieve information about wifi network.
	 @param context Current context.
	 @param wifiManager Wifi manager instance.
	 */
	private WifiInfoProvider(Context context, WifiManager wifiManager) {
		this.context = context;
		this.wifiManager = wifiManager;
	}

	/**
	 Create object that will retrieve information about wifi network.
	 @param context Current context.
	 @param wifiManager Wifi manager instance.
	 @return new instance of an object, never null.
	 */
	public static WifiInfoProvider create(Context context, WifiManager wifiManager) {
		return new WifiInfoProvider(context, wifiManager);
	}

	/**
	 * Any Throwable from the collector propagates out of doWork unhandled.
	 */
	@Override
	public Object doWork() throws Throwable {
		return getWifiInfo();
	}

	/**
	 * Passes both the context and the wifi manager to the collector on every call. No result is
	 * kept, so each doWork reads a fresh value.
	 */
	public String getWifiInfo() {
		return DeviceInfoCollector.getWifiDetails(this.context, this.wifiManager);
	}
}
