/*
 * Supplies TelephonyManager.getNetworkOperator through ValueSupplier. collectPhoneInfo uses it
 * when no SIM row exists, under the same cache key as NetworkOperatorProvider.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorSupplier implements PhoneInfoCollector.ValueSupplier {
   final TelephonyManager telephonyManager;

   public NetworkOperatorSupplier(TelephonyManager manager) {
      this.telephonyManager = manager;
   }

   @Override
   public Object getValue() {
      return this.getNetworkOperator();
   }

   public String getNetworkOperator() {
      return this.telephonyManager.getNetworkOperator();
   }
}
