package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

/**
 A provider that calls {@link android.telephony.TelephonyManager#getNetworkOperator()} method and
 returns its value.
 */
class NetworkOperatorCodeProvider implements PhoneInfoCollector.Provider {

	/**
	 A {@link TelephonyManager} to query operator information from.
	 */
	final TelephonyManager telephonyManager;

	public NetworkOperatorCodeProvider(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	@Override
	public Object provide() {
		return getNetworkOperator();
	}

	/**
	 * Returns the manager's operator string as is. It is read on each provide() call and not
	 * stored here.
	 */
	public String getNetworkOperator() {
		return this.telephonyManager.getNetworkOperator();
	}
}
