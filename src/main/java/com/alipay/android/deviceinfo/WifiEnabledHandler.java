package com.alipay.android.deviceinfo;

import android.net.wifi.WifiManager;

import com.alipay.android.shell.inter.InvokeHandler;

/**
 A handler that calls {@link WifiManager#isWifiEnabled()} method and returns its result.

 @see WifiManager#isWifiEnabled()
 */
class WifiEnabledHandler implements InvokeHandler {

	/**
	 A wifi manager to query for a state of Wi-Fi network.
	 */
	final WifiManager wifiManager;

	/**
	 Create a wifi handler able to find data about Wi-Fi state.

	 @param wifiManager A wifi manager.
	 *
	 * @see WifiManager
	 */
	public WifiEnabledHandler(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	@Override
	public Object invoke() {
		return isWifiEnabled();
	}

	/**
	 * Boxes the manager's boolean into a Boolean for invoke(). The Wi-Fi state is read on every
	 * call and never cached.
	 */
	public Boolean isWifiEnabled() {
		return this.wifiManager.isWifiEnabled();
	}
}
