/*
 * Supplies the SIM slot count from TelephonyManager.getPhoneCount, boxed as Integer;
 * collectDeviceInfo asks for it only on API 23 and up, where that method exists.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneCountSupplier implements PhoneInfoCollector.ValueSupplier {
   final TelephonyManager telephonyManager;

   public PhoneCountSupplier(TelephonyManager manager) {
      this.telephonyManager = manager;
   }

   @Override
   public Object getValue() {
      return this.telephonyManager.getPhoneCount();
   }
}
