/*
 * Supplies the current network type as a boxed Integer. collectWithReflection uses it when the
 * reflective per-slot lookup fails and the permission check passes.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkTypeSupplier implements PhoneInfoCollector.ValueSupplier {
   final TelephonyManager telephonyManager;

   public NetworkTypeSupplier(TelephonyManager manager) {
      this.telephonyManager = manager;
   }

   @Override
   public Object getValue() {
      return this.getNetworkType();
   }

   public Integer getNetworkType() {
      // Starts at 0 (TelephonyManager.NETWORK_TYPE_UNKNOWN) and keeps it if the call throws, so
      // any throwable yields 0.
      int networkType = 0;
      try {
         networkType = this.telephonyManager.getNetworkType();
      } catch (Throwable e) {
      }

      return networkType;
   }
}
