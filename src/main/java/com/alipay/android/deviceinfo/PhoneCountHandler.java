package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

import com.alipay.android.shell.inter.InvokeHandler;

/**
 A handler that calls {@link android.telephony.TelephonyManager#getPhoneCount()} method
 and returns its result.

 @see android.telephony.TelephonyManager#getPhoneCount()
 */
class PhoneCountHandler implements InvokeHandler {

	/**
	 Phone manager with which it is possible to query for a number of phones of a device.
	 */
	final TelephonyManager telephonyManager;

	/**
	 Create a handler providing a {@link #telephonyManager} instance.
	 @param telephonyManager Phone manager with which it is possible to query for a number of phones of a device.
	 */
	public PhoneCountHandler(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	@Override
	public Object invoke() {
		return getPhoneCount();
	}

	/**
	 * Autoboxes the int from getPhoneCount() into an Integer, which invoke() returns as Object.
	 * The manager is queried on each call and nothing is cached.
	 */
	public Integer getPhoneCount() {
		return this.telephonyManager.getPhoneCount();
	}
}
