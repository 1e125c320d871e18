/*
 * Adapts TelephonyManager.getNetworkOperatorName to ValueSupplier so getCachedValue can read it on
 * demand. collectPhoneInfo uses it when no SIM row is found.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorNameFetcher implements PhoneInfoCollector.ValueSupplier {
   final TelephonyManager telephonyManager;

   public NetworkOperatorNameFetcher(TelephonyManager manager) {
      this.telephonyManager = manager;
   }

   @Override
   public Object getValue() {
      return this.getNetworkOperatorName();
   }

   public String getNetworkOperatorName() {
      return this.telephonyManager.getNetworkOperatorName();
   }
}
