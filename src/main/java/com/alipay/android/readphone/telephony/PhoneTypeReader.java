/*
 * Serves as a PhoneInfoCollector.ValueSupplier for the phone type. getValue defers to
 * getPhoneType, which reads the TelephonyManager each call and boxes the int into an Integer.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneTypeReader implements PhoneInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    public PhoneTypeReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object getValue() {
        return getPhoneType();
    }

    public Integer getPhoneType() {
        return telephonyManager.getPhoneType();
    }

}
