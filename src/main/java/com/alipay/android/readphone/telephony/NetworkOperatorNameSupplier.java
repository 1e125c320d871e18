/*
 * Wraps TelephonyManager.getNetworkOperatorName as a ValueSupplier for collectWithReflection's
 * first-slot fallback. It shares cache key keyNames[5] with NetworkOperatorNameFetcher, so
 * whichever runs first fills the cache for both.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorNameSupplier implements PhoneInfoCollector.ValueSupplier {
   final TelephonyManager telephonyManager;

   public NetworkOperatorNameSupplier(TelephonyManager manager) {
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
