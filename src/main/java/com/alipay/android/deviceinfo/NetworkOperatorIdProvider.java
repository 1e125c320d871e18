package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

/**
 A provider that calls {@link android.telephony.TelephonyManager#getNetworkOperator()} method and
 returns its value.
 */
class NetworkOperatorIdProvider implements PhoneInfoCollector.Provider {

	/**
	 A {@link TelephonyManager} to query operator information from.
	 */
	final TelephonyManager telephonyManager;

	public NetworkOperatorIdProvider(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	@Override
	public Object provide() {
		return getNetworkOperator();
	}

	/**
	 * Same query as NetworkOperatorCodeProvider: the manager's operator string is read on each
	 * provide() call, unchanged and uncached.
	 */
	public String getNetworkOperator() {
		return this.telephonyManager.getNetworkOperator();
	}
}
