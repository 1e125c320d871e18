/*
 * Supplies TelephonyManager.getSimOperatorName through ValueSupplier. collectPhoneInfo calls it
 * only when the SIM is ready, and it shares cache key keyNames[7] with SimOperatorNameProvider.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class SimOperatorNameSupplier implements PhoneInfoCollector.ValueSupplier {
   final TelephonyManager telephonyManager;

   public SimOperatorNameSupplier(TelephonyManager manager) {
      this.telephonyManager = manager;
   }

   @Override
   public Object getValue() {
      return this.getSimOperatorName();
   }

   public String getSimOperatorName() {
      return this.telephonyManager.getSimOperatorName();
   }
}
