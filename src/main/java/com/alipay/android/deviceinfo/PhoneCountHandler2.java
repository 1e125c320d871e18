/*
 * Adapts a TelephonyManager to PhoneInfoCollector.Provider. Each provide call reads
 * getPhoneCount() and returns it boxed as an Integer.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class PhoneCountHandler2 implements PhoneInfoCollector.Provider {
	
	final TelephonyManager telephonyManager;

	public PhoneCountHandler2(TelephonyManager telephonyManager) {
		super();
		this.telephonyManager = telephonyManager;
	}

	@Override
	public Object provide() {
		return telephonyManager.getPhoneCount();
	}

}
