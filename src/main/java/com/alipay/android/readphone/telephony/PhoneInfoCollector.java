/*
 * Gathers per-slot telephony values into a Map, preferring reflective calls on a helper object and
 * falling back to plain TelephonyManager getters. collectDeviceInfo is the entry point: it tries a
 * helper class, then the TelephonyManager itself on multi-SIM devices, then a system service, each
 * through collectWithReflection, and ends with the single-slot collectPhoneInfo. SIM rows come
 * from a content provider via getSimCardInfo. Fallback values pass through getCachedValue, whose
 * static map persists across calls until clearCache empties it.
 */
package com.alipay.android.readphone.telephony;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alipay.android.readphone.device.PermissionChecker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhoneInfoCollector {
   /**
    * One SIM row as read by getSimCardInfo, which always passes a null label; label has no getter.
    */
   public static class SimCardInfo {
      String carrierName;
      String label;
      String networkInfo;
      int subscriptionId;

      public SimCardInfo(final int subscriptionId, final String label, final String carrierName, final String networkInfo) {
         this.subscriptionId = subscriptionId;
         this.label = label;
         this.carrierName = carrierName;
         this.networkInfo = networkInfo;
      }

      public String getCarrierName() {
         return this.carrierName;
      }

      public String getNetworkInfo() {
         return this.networkInfo;
      }

      public int getSubscriptionId() {
         return this.subscriptionId;
      }
   }

   /**
    * Produces a value lazily for getCachedValue; a non-null result is stored, while a null result
    * is asked for again on the next lookup.
    */
   public interface ValueSupplier {
      Object getValue();
   }

   private static final String secretA = decryptString("", 124);
   private static final String secretB = decryptString("", 53);
   /**
    * Static, so values cached by any collection call are reused by later ones until clearCache;
    * the static block replaces this null with an empty map.
    */
   private static HashMap cache = null;
   public static final String[] keyNames;
   /**
    * Each mapKeys entry serves twice in collectWithReflection: as the result-map key and as the
    * name of the per-slot method invoked reflectively; keyNames entries are only cache keys.
    */
   public static final String[] mapKeys;

   static {
      keyNames = new String[]{decryptString("", 69), decryptString("", 31), decryptString("", 117), decryptString("", 113), decryptString("", 101), decryptString("", 105), decryptString("", 125), decryptString("", 92), decryptString("", 88), decryptString("", 14), decryptString("", 79), decryptString("", 100), decryptString("", 51)};
      cache = new HashMap();
      mapKeys = new String[]{decryptString("", 105), decryptString("", 47), decryptString("", 3), decryptString("", 19), decryptString("", 97), decryptString("", 126), decryptString("", 96), decryptString("", 56), decryptString("", 108), decryptString("", 114), decryptString("", 72), decryptString("", 60), decryptString("", 120), decryptString("", 40), decryptString("", 64), decryptString("", 15)};
   }

   public static void clearCache() {
      cache.clear();
   }

   /**
    * Queries a content provider for the row whose selection matches slotIndex and returns its id,
    * carrier name and a code string, or null when there is no usable row or anything throws.
    */
   public static SimCardInfo getSimCardInfo(int slotIndex, Context context) {
      Uri uri = Uri.parse(decryptString("", 2));
      Cursor cursor = null;
      SimCardInfo info = null;

      try {
         cursor = context.getContentResolver().query(uri, new String[]{decryptString("", 77), decryptString("", 58), decryptString("", 17), decryptString("", 51), decryptString("", 84)}, decryptString("", 80), new String[]{String.valueOf(slotIndex)}, null);
         // Only the first matching row is read; any further rows are ignored.
         if (cursor != null && cursor.moveToFirst()) {
            int subscriptionId = cursor.getInt(cursor.getColumnIndex(decryptString("", 83)));
            String carrierName = cursor.getString(cursor.getColumnIndex(decryptString("", 14)));
            int codePrefix = cursor.getInt(cursor.getColumnIndex(decryptString("", 63)));
            int codeSuffix = cursor.getInt(cursor.getColumnIndex(decryptString("", 49)));
            // The prefix is concatenated as a plain decimal, while the suffix goes through the
            // format string under Locale.US so digits do not follow the device locale.
            String networkInfo = codePrefix + String.format(Locale.US, decryptString("", 71), Integer.valueOf(codeSuffix));
            // A subscription id of zero or below discards the row, so callers get null and take
            // their fallback path.
            if (subscriptionId > 0) {
               info = new SimCardInfo(subscriptionId, null, carrierName, networkInfo);
            }
         }
      } catch (Throwable e) {
      }

      // Closed outside the try so the cursor is released even after a swallowed exception.
      if (cursor != null) {
         cursor.close();
      }

      return info;
   }

   /**
    * getDeclaredMethod sees only methods declared on type itself, not inherited ones; a null
    * target is used for static methods, and any failure returns null.
    */
   private static Object invokeNoArgMethod(Object target, Class type, String methodName) {
      try {
         return type.getDeclaredMethod(methodName, (Class[]) null).invoke(target, (Object[]) null);
      } catch (Throwable e) {
         return null;
      }
   }

   /**
    * A hit needs the key present and non-empty, so an empty key is never read back even though a
    * non-null value is still stored under it.
    */
   private static Object getCachedValue(String key, ValueSupplier supplier) {
      if (cache.containsKey(key) && !TextUtils.isEmpty(key)) {
         return cache.get(key);
      }

      Object value;
      if (supplier != null) {
         value = supplier.getValue();
      } else {
         value = null;
      }

      if (value != null) {
         cache.put(key, value);
      }

      return value;
   }

   /**
    * Distinguishes three outcomes for callers: a null result gives one marker, a thrown error
    * gives another, and an empty result passes through as "". Callers compare the returned string
    * against a marker to decide on a TelephonyManager fallback.
    */
   private static String invokeForString(Object target, Class type, String methodName, Class[] parameterTypes, Object... args) {
      try {
         Object result = type.getDeclaredMethod(methodName, parameterTypes).invoke(target, args);
         if (result == null) {
            return decryptString("", 55);
         }

         if (result.toString().isEmpty()) {
            return "";
         }

         return result.toString();
      } catch (Throwable e) {
         return decryptString("", 103);
      }
   }

   // Two characters per byte, then each byte is XOR-chained with the previous one and the key.
   private static String decryptString(String encoded, int key) {
      try {
         int length = encoded.length() / 2;
         char[] chars = encoded.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; ++i) {
            int pos = i * 2;
            bytes[i] = (byte)("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
         }

         // The mask depends only on key, e.g. key 124 gives 111 ^ 124 = 19; the first byte is
         // XORed with the fixed 106 and each later byte with its predecessor and the mask.
         byte mask = (byte)(111 ^ key);
         bytes[0] ^= 106;

         for (int i = 1; i < length; ++i) {
            bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ mask);
         }

         return new String(bytes, "");
      } catch (Exception e) {
         // Any exception is printed and mapped to an empty string, so callers never see an
         // exception from decoding.
         e.printStackTrace();
         return "";
      }
   }

   /**
    * A null or empty side is replaced by its own placeholder before joining, so each side of the
    * separator is filled even when a slot gave nothing.
    */
   private static String joinValues(String first, String second) {
      if (first == null || "".equals(first)) {
         first = decryptString("", 40);
      }

      if (second == null || "".equals(second)) {
         second = decryptString("", 8);
      }

      return first + decryptString("", 54) + second;
   }

   /**
    * Single-slot path: reads slot 0 from the content provider and fills each result key from the
    * SIM row or from cached TelephonyManager getters.
    */
   public static Map collectPhoneInfo(Context context, TelephonyManager manager) {
      Map result = new HashMap();
      SimCardInfo simInfo = getSimCardInfo(0, context);
      String countryValue = (String)getCachedValue(keyNames[4], new NetworkCountryCodeProvider(manager));
      result.put(mapKeys[6], countryValue);
      String carrierName;
      String networkInfo;
      // A SIM row, when present, wins over the TelephonyManager values for carrier name and
      // network info.
      if (simInfo != null) {
         carrierName = simInfo.getCarrierName();
         networkInfo = simInfo.getNetworkInfo();
      } else {
         carrierName = (String)getCachedValue(keyNames[5], new NetworkOperatorNameFetcher(manager));
         networkInfo = (String)getCachedValue(keyNames[6], new NetworkOperatorSupplier(manager));
      }

      result.put(mapKeys[7], carrierName);
      result.put(mapKeys[8], networkInfo);
      int simState = manager.getSimState();
      String empty = "";
      String simOperatorName;
      // 5 is TelephonyManager.SIM_STATE_READY; in any other state the SIM operator name is
      // recorded as empty instead of being queried.
      if (simState == 5) {
         simOperatorName = (String)getCachedValue(keyNames[7], new SimOperatorNameSupplier(manager));
      } else {
         simOperatorName = "";
      }

      result.put(mapKeys[9], simOperatorName);
      Integer phoneType = (Integer)getCachedValue(keyNames[8], new PhoneTypeProvider(manager));
      int phoneTypeValue = phoneType;

      try {
         Class targetClass = Class.forName(decryptString("", 5));
         targetClass.getDeclaredMethod(decryptString("", 37), int.class, Object.class).invoke(targetClass, 46, new Object[]{phoneType});
      } catch (Throwable e) {
      }

      result.put(mapKeys[10], "" + phoneTypeValue);
      String networkType = empty;
      // Network type is read only when the permission check passes; String.valueOf turns a null
      // supplier result into the text "null".
      if (PermissionChecker.hasDefaultPermission(context)) {
         networkType = String.valueOf(getCachedValue(keyNames[9], new NetworkTypeProvider(manager)));
      }

      result.put(mapKeys[11], networkType);
      return result;
   }

   /**
    * Builds the result by calling, on target through type, the method named mapKeys[i] with an int
    * subscription id for each slot, using a TelephonyManager getter when the first slot's call
    * returns a failure marker. joinValues then combines both slots under mapKeys[i].
    */
   public static Map collectWithReflection(Context context, TelephonyManager manager, Object target, Class type) {
      Map result = new HashMap();
      if (decryptString("", 29).equals(type.getName()) && PermissionChecker.isSdkAtLeast(23)) {
         manager.getClass();
      }

      SimCardInfo firstSim = getSimCardInfo(0, context);
      SimCardInfo secondSim = getSimCardInfo(1, context);
      // Without a SIM row the slot index itself stands in for the id: 0 for the first slot and 1
      // for the second.
      int firstId;
      if (firstSim != null) {
         firstId = firstSim.getSubscriptionId();
      } else {
         firstId = 0;
      }

      int secondId;
      if (secondSim != null) {
         secondId = secondSim.getSubscriptionId();
      } else {
         secondId = 1;
      }

      String countryKey = mapKeys[6];
      Class<Integer> intType = int.class;
      String firstValue = invokeForString(target, type, countryKey, new Class[]{intType}, Integer.valueOf(firstId));
      boolean failed = decryptString("", 43).equals(firstValue);
      String networkTypeFirst = "";
      String countryFirst;
      // Either the failure marker or an empty string sends the first slot to the cached
      // TelephonyManager value; the second slot has no fallback.
      if (failed || "".equals(firstValue)) {
         countryFirst = (String)getCachedValue(keyNames[4], new NetworkCountryIsoProvider(manager));
      } else {
         countryFirst = firstValue;
      }

      String secondValue = invokeForString(target, type, mapKeys[6], new Class[]{intType}, Integer.valueOf(secondId));
      result.put(mapKeys[6], joinValues(countryFirst, secondValue));
      decryptString("", 71);
      // A SIM row's carrier name is preferred; reflection runs only when slot 0 has no row.
      if (firstSim != null) {
         firstValue = firstSim.getCarrierName();
      } else {
         firstValue = invokeForString(target, type, mapKeys[7], new Class[]{intType}, Integer.valueOf(firstId));
      }

      if (decryptString("", 66).equals(firstValue)) {
         firstValue = (String)getCachedValue(keyNames[5], new NetworkOperatorNameSupplier(manager));
      }

      // The second slot's carrier name is never fetched reflectively; it is empty unless slot 1
      // has a SIM row.
      if (secondSim != null) {
         secondValue = secondSim.getCarrierName();
      } else {
         secondValue = "";
      }

      result.put(mapKeys[7], joinValues(firstValue, secondValue));
      decryptString("", 57);
      if (firstSim != null) {
         firstValue = firstSim.getNetworkInfo();
      } else {
         firstValue = invokeForString(target, type, mapKeys[8], new Class[]{intType}, Integer.valueOf(firstId));
      }

      if (decryptString("", 86).equals(firstValue)) {
         firstValue = (String)getCachedValue(keyNames[6], new NetworkOperatorProvider(manager));
      }

      if (secondSim != null) {
         secondValue = secondSim.getNetworkInfo();
      } else {
         secondValue = "";
      }

      result.put(mapKeys[8], joinValues(firstValue, secondValue));
      // SIM operator name is requested with the fixed arguments 0 and 1, not with the subscription
      // ids used for the other fields.
      firstValue = invokeForString(target, type, mapKeys[9], new Class[]{intType}, Integer.valueOf(0));
      if (decryptString("", 59).equals(firstValue)) {
         firstValue = (String)getCachedValue(keyNames[7], new SimOperatorNameProvider(manager));
      }

      secondValue = invokeForString(target, type, mapKeys[9], new Class[]{intType}, Integer.valueOf(1));
      result.put(mapKeys[9], joinValues(firstValue, secondValue));
      firstValue = invokeForString(target, type, mapKeys[10], new Class[]{intType}, Integer.valueOf(firstId));
      if (decryptString("", 81).equals(firstValue)) {
         firstValue = "" + getCachedValue(keyNames[8], new PhoneTypeReader(manager));
      }

      secondValue = invokeForString(target, type, mapKeys[10], new Class[]{intType}, Integer.valueOf(secondId));
      result.put(mapKeys[10], joinValues(firstValue, secondValue));
      String networkTypeSecond;
      // Without the permission both network-type sides stay empty, so joinValues stores two
      // placeholders.
      if (PermissionChecker.hasDefaultPermission(context)) {
         String reflected = invokeForString(target, type, mapKeys[11], new Class[]{intType}, Integer.valueOf(firstId));
         if (decryptString("", 107).equals(reflected)) {
            networkTypeFirst = "" + getCachedValue(keyNames[9], new NetworkTypeSupplier(manager));
         } else {
            networkTypeFirst = reflected;
         }

         networkTypeSecond = invokeForString(target, type, mapKeys[11], new Class[]{intType}, Integer.valueOf(secondId));
      } else {
         networkTypeSecond = "";
      }

      result.put(mapKeys[11], joinValues(networkTypeFirst, networkTypeSecond));
      return result;
   }

   /**
    * Tries up to three reflective sources in order and the single-slot collector last, then adds
    * the device software version to whichever map was produced.
    */
   public static Map collectDeviceInfo(Context context, HashMap extras, TelephonyManager manager) {
      // 1: helper class, 2: the TelephonyManager itself, 3: system service, 0: nothing found yet
      int source = 1;
      Map result = new HashMap();
      try {
         Class helperClass = Class.forName(decryptString("", 88));
         result = collectWithReflection(context, manager, helperClass.getConstructor(Context.class).newInstance(context), helperClass);
         // collectWithReflection puts six entries before it returns normally, so moving on to the
         // next source here depends on the exception path.
         if (result.size() <= 0) {
            source = 0;
         }
      } catch (Exception e) {
         source = 0;
      }

      // Short-circuit order matters: getPhoneCount runs only on API 23 and up, and this source is
      // tried only with two or more slots.
      if (source == 0 && PermissionChecker.isSdkAtLeast(23) && ((Integer)getCachedValue(keyNames[0], new PhoneCountSupplier(manager))).intValue() >= 2) {
         result = collectWithReflection(context, manager, manager, manager.getClass());
         if (result.size() > 0) {
            source = 2;
         }
      }

      if (source == 0) {
         try {
            Class serviceClass = Class.forName(decryptString("", 3));
            Object systemService = context.getSystemService(decryptString("", 54));
            // When getSystemService returns null, a static no-arg method on serviceClass is
            // invoked to obtain an instance instead.
            result = collectWithReflection(context, manager, systemService == null ? invokeNoArgMethod(null, serviceClass, decryptString("", 50)) : systemService, serviceClass);
            if (result.size() > 0) {
               source = 3;
            }
         } catch (ClassNotFoundException e) {
         }
      }

      // Last resort when every reflective source was skipped or failed.
      if (source == 0) {
         result = collectPhoneInfo(context, manager);
      }

      String softwareVersion;
      // The software version is read only with the permission; a throwable or a failed check
      // records an empty string.
      if (PermissionChecker.hasDefaultPermission(context)) {
         try {
            softwareVersion = manager.getDeviceSoftwareVersion();
         } catch (Throwable e) {
            softwareVersion = "";
         }
      } else {
         softwareVersion = "";
      }

      // Runs on every path, so each returned map carries this entry.
      result.put(mapKeys[15], softwareVersion);
      return result;
   }
}
