/*
 * Offers two static helpers: the number of active subscriptions as a decimal string from
 * SubscriptionManager, and a pass-through that empties PhoneInfoCollector's shared value cache.
 */
package com.alipay.android.readphone.telephony;

import android.content.Context;
import android.telephony.SubscriptionManager;

public class SubscriptionHelper {
   public static String getActiveSubscriptionCount(Context context) {
      return String.valueOf(SubscriptionManager.from(context).getActiveSubscriptionInfoCount());
   }

   public static void clearCache() {
      PhoneInfoCollector.clearCache();
   }
}
