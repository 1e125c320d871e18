/*
 * Builds a map of SIM and carrier details for up to two slots, trying several sources in turn
 * until one yields entries. collectDeviceInfo tries a reflectively loaded class built with the
 * Context, then the TelephonyManager itself, then a system service, and finally
 * collectFallbackInfo, which reads single-slot values from the TelephonyManager. collectInfo calls
 * per-slot methods by reflection, and when a call returns a marker value it falls back to a
 * Provider. Provider results are memoized in a static cache shared by all calls until clearCache.
 * collectInfo writes each value as the two slots joined by joinValues.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alipay.android.deviceinfo.util.VersionUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhoneInfoCollector {
   private static final String prefixKey = decodeString("", 41);
   private static final String suffixKey = decodeString("", 62);
   public static final String[] providerKeys = new String[]{decodeString("", 86), decodeString("", 0), decodeString("", 63), decodeString("", 61), decodeString("", 52), decodeString("", 5), decodeString("", 62), decodeString("", 7), decodeString("", 47), decodeString("", 116), decodeString("", 46), decodeString("", 104), decodeString("", 13)};
   /**
    * Holds memoized Provider results keyed by providerKeys entries; entries stay until clearCache
    * runs.
    */
   private static HashMap cache = null;
   /**
    * Entries 6 through 10 also serve as method names: collectInfo invokes them by reflection on
    * the target and stores each result under the same key.
    */
   public static final String[] mapKeys;

   static {
      cache = new HashMap<>();
      mapKeys = new String[]{decodeString("", 79), decodeString("", 6), decodeString("", 120), decodeString("", 33), decodeString("", 98), decodeString("", 80), decodeString("", 18), decodeString("", 36), decodeString("", 4), decodeString("", 18), decodeString("", 24), decodeString("", 63), decodeString("", 8), decodeString("", 126), decodeString("", 109), decodeString("", 122)};
   }

   public static SimInfo getSimInfo(int slot, Context context) {
      // Queries a content URI for the row matching the slot and reads four columns. A SimInfo is
      // built only when the stored slot index is positive, and any failure leaves the result null.
      Uri uri = Uri.parse(decodeString("", 108));
      Cursor cursor = null;
      SimInfo simInfo = null;
      try {
         cursor = context.getContentResolver().query(uri,
               new String[]{decodeString("", 59), decodeString("", 124), decodeString("", 38), decodeString("", 98), decodeString("", 74)},
               decodeString("", 50), new String[]{String.valueOf(slot)}, null);
         if(cursor != null && cursor.moveToFirst()) {
            int slotIndex = cursor.getInt(cursor.getColumnIndex(decodeString("", 40)));
            String name = cursor.getString(cursor.getColumnIndex(decodeString("", 24)));
            int firstPart = cursor.getInt(cursor.getColumnIndex(decodeString("", 0)));
            int secondPart = cursor.getInt(cursor.getColumnIndex(decodeString("", 41)));
            // Appends the second number, formatted with a pattern under Locale.US, to the first
            // number, so the digits stay the same whatever the device locale is.
            String combinedId = firstPart + String.format(Locale.US, decodeString("", 77), Integer.valueOf(secondPart));
            if(slotIndex > 0) {
               // The name read from the cursor goes into the third constructor argument, which is
               // the value getCarrierName returns.
               simInfo = new SimInfo(slotIndex, null, name, combinedId);
            }
         }
      } catch (Throwable e) {
      }
      // The cursor is closed outside the try, so it is released even after a swallowed error.
      if(cursor != null) {
         cursor.close();
      }
      return simInfo;
   }

   /**
    * Looks up a declared no-argument method on the given class only, not its superclasses, and
    * returns null on any failure; a null target makes this a static call.
    */
   private static Object invokeNoArg(Object target, Class type, String methodName) {
      try {
         Method method = type.getDeclaredMethod(methodName, new Class[0]);
         return method.invoke(target, new Object[0]);
      } catch (Throwable e) {
         return null;
      }
   }

   // Returns the cached value for the key, or asks the provider and caches a non-null result.
   private static Object getOrProvide(String key, PhoneInfoCollector.Provider provider) {
      // Null results are never stored, so a provider that returns null is asked again on every
      // call; a result under an empty key is stored but never served from the cache.
      if(cache.containsKey(key) && !TextUtils.isEmpty(key)) {
         return cache.get(key);
      }
      Object value = provider != null ? provider.provide() : null;
      if(value != null) {
         cache.put(key, value);
      }
      return value;
   }

   /**
    * Reports four outcomes to callers: a null result maps to one decoded marker, an exception maps
    * to another, an empty string stays empty, and any other result is converted with toString.
    * Callers compare the result against a marker to decide whether to fall back to a Provider.
    */
   private static String invokeForString(Object target, Class type, String methodName, Class[] parameterTypes, Object... arguments) {
      try {
         Method method = type.getDeclaredMethod(methodName, parameterTypes);
         Object result = method.invoke(target, arguments);
         if(result == null) {
            return decodeString("", 64);
         }
         if(result.toString().isEmpty()) {
            return "";
         }
         return result.toString();
      } catch (Throwable e) {
         return decodeString("", 69);
      }
   }

   // Decodes a hex string whose bytes are chained with XOR under the given key.
   private static String decodeString(String encoded, int key) {
      try {
         int length = encoded.length() / 2;
         char[] chars = encoded.toCharArray();
         byte[] bytes = new byte[length];
         for(int index = 0; index < length; index++) {
            int position = index * 2;
            int high = "".indexOf(chars[position]) << 4;
            bytes[index] = (byte)("".indexOf(chars[position + 1]) | high);
         }
         // Uses the same chained-XOR scheme as DeviceIdStore's decoder but with its own mask and
         // seed constants, so encoded strings cannot be moved between the two classes.
         byte mask = (byte)(key ^ 0x71);
         byte previous = (byte)(bytes[0] ^ 0x14);
         bytes[0] = previous;
         for(int index = 1; index < length; index++) {
            previous = (byte)(previous ^ bytes[index] ^ mask);
            bytes[index] = previous;
         }
         return new String(bytes, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Puts a placeholder in place of a null or empty side, so both slots always appear; for
    * example, joinValues("x", null) gives "x", then the separator, then the second placeholder.
    */
   private static String joinValues(String first, String second) {
      String left = first == null || "".equals(first) ? decodeString("", 48) : first;
      String right = second == null || "".equals(second) ? decodeString("", 118) : second;
      return left + decodeString("", 83) + right;
   }

   public static Map collectDeviceInfo(Context context, TelephonyManager manager) {
      // 0: nothing collected yet, 1: vendor class, 2: telephony manager, 3: system service
      int source = 1;
      Map map = new HashMap<>();
      try {
         // An exception while loading or constructing the class, or an empty map, drops to the
         // next source.
         Class type = Class.forName(decodeString("", 71));
         map = collectInfo(context, manager, type.getConstructor(Context.class).newInstance(context), type);
         if(map.size() <= 0) {
            source = 0;
         }
      } catch (Exception e) {
         source = 0;
      }
      // The second source needs API 23 or higher and a count of at least two from the cached
      // PhoneCountHandler2 result.
      if(source == 0
            && VersionUtil.isSdkAtLeast(23)
            && ((Integer)getOrProvide(providerKeys[0], new PhoneCountHandler2(manager))).intValue() >= 2) {
         map = collectInfo(context, manager, manager, manager.getClass());
         if(map.size() > 0) {
            source = 2;
         }
      }
      if(source == 0) {
         try {
            // Only ClassNotFoundException is caught here, so other failures from this source
            // propagate to the caller.
            Class type = Class.forName(decodeString("", 51));
            Object systemService = context.getSystemService(decodeString("", 110));
            map = collectInfo(context, manager,
                  systemService == null ? invokeNoArg(null, type, decodeString("", 34)) : systemService,
                  type);
            if(map.size() > 0) {
               source = 3;
            }
         } catch (ClassNotFoundException e) {
         }
      }
      if(source == 0) {
         // Reached only when every source above produced no entries.
         map = collectFallbackInfo(context, manager);
      }
      // Key 15 is set to an empty string whichever source was used.
      map.put(mapKeys[15], "");
      return map;
   }

   public static Map collectInfo(Context context, TelephonyManager manager, Object target, Class type) {
      Map map = new HashMap<>();
      if(decodeString("", 70).equals(type.getName()) && VersionUtil.isSdkAtLeast(23)) {
         manager.getClass();
      }
      // Reads the rows for slots 0 and 1; when a row is missing, the reflective calls use the
      // default slot numbers 0 and 1.
      SimInfo firstSim = getSimInfo(0, context);
      SimInfo secondSim = getSimInfo(1, context);
      int firstSlot;
      if(firstSim != null) {
         firstSlot = firstSim.getSlotIndex();
      } else {
         firstSlot = 0;
      }
      int secondSlot;
      if(secondSim != null) {
         secondSlot = secondSim.getSlotIndex();
      } else {
         secondSlot = 1;
      }
      String[] keys = mapKeys;
      String countryKey = keys[6];
      Class<Integer> intType = int.class;
      // Country comes from reflection for both slots, and only the first slot falls back to the
      // cached CountryIsoHandler, when it returns the marker or an empty string.
      String firstCountry = invokeForString(target, type, countryKey, new Class[]{intType}, Integer.valueOf(firstSlot));
      String country = decodeString("", 42).equals(firstCountry) || "".equals(firstCountry)
            ? (String)getOrProvide(providerKeys[4], new CountryIsoHandler(manager)) : firstCountry;
      String secondCountry = invokeForString(target, type, keys[6], new Class[]{intType}, Integer.valueOf(secondSlot));
      map.put(keys[6], joinValues(country, secondCountry));
      decodeString("", 34);
      String firstName;
      // Name and code prefer the SIM row and use reflection only for the first slot when no row
      // exists; the second slot comes only from its row and is otherwise empty.
      if(firstSim != null) {
         firstName = firstSim.getCarrierName();
      } else {
         firstName = invokeForString(target, type, keys[7], new Class[]{intType}, Integer.valueOf(firstSlot));
      }
      String name = decodeString("", 70).equals(firstName)
            ? (String)getOrProvide(providerKeys[5], new NetworkOperatorNameProvider(manager)) : firstName;
      String secondName = secondSim != null ? secondSim.getCarrierName() : "";
      map.put(keys[7], joinValues(name, secondName));
      decodeString("", 23);
      String firstCode;
      if(firstSim != null) {
         firstCode = firstSim.getCombinedId();
      } else {
         firstCode = invokeForString(target, type, keys[8], new Class[]{intType}, Integer.valueOf(firstSlot));
      }
      String code = decodeString("", 46).equals(firstCode)
            ? (String)getOrProvide(providerKeys[6], new NetworkOperatorCodeProvider(manager)) : firstCode;
      String secondCode = secondSim != null ? secondSim.getCombinedId() : "";
      map.put(keys[8], joinValues(code, secondCode));
      // The operator calls pass the fixed slots 0 and 1, not the slot indexes read from the SIM
      // rows.
      String firstOperator = invokeForString(target, type, keys[9], new Class[]{intType}, Integer.valueOf(0));
      String operator = decodeString("", 109).equals(firstOperator)
            ? (String)getOrProvide(providerKeys[7], new SimOperatorSupplier(manager)) : firstOperator;
      String secondOperator = invokeForString(target, type, keys[9], new Class[]{intType}, Integer.valueOf(1));
      map.put(keys[9], joinValues(operator, secondOperator));
      String firstPhoneType = invokeForString(target, type, keys[10], new Class[]{intType}, Integer.valueOf(firstSlot));
      String phoneType = decodeString("", 53).equals(firstPhoneType)
            ? "" + getOrProvide(providerKeys[8], new PhoneTypeSupplier(manager)) : firstPhoneType;
      String secondPhoneType = invokeForString(target, type, keys[10], new Class[]{intType}, Integer.valueOf(secondSlot));
      map.put(keys[10], joinValues(phoneType, secondPhoneType));
      // Both sides are empty, so key 11 always gets the two placeholders joined by the separator.
      map.put(keys[11], joinValues("", ""));
      return map;
   }

   /**
    * Makes every provider run again on its next lookup.
    */
   public static void clearCache() {
      cache.clear();
   }

   /**
    * Single-slot variant that stores values without joinValues; name and code come from the slot 0
    * row when there is one, and otherwise from cached TelephonyManager providers.
    */
   public static Map collectFallbackInfo(Context context, TelephonyManager manager) {
      Map map = new HashMap<>();
      SimInfo firstSim = getSimInfo(0, context);
      String[] providers = providerKeys;
      String country = (String)getOrProvide(providers[4], new NetworkCountryProvider(manager));
      String[] keys = mapKeys;
      map.put(keys[6], country);
      String carrierName;
      String combinedId;
      if(firstSim != null) {
         carrierName = firstSim.getCarrierName();
         combinedId = firstSim.getCombinedId();
      } else {
         carrierName = (String)getOrProvide(providers[5], new NetworkOperatorNameProvider(manager));
         combinedId = (String)getOrProvide(providers[6], new NetworkOperatorIdProvider(manager));
      }
      map.put(keys[7], carrierName);
      map.put(keys[8], combinedId);
      // 5 is TelephonyManager.SIM_STATE_READY
      String simOperator = manager.getSimState() == 5
            ? (String)getOrProvide(providers[7], new SimOperatorProvider(manager)) : "";
      map.put(keys[9], simOperator);
      Integer phoneType = (Integer)getOrProvide(providers[8], new PhoneTypeProvider(manager));
      int phoneTypeValue = phoneType;
      // The result of the reflective call is ignored and failures are swallowed, so the map gets
      // the phone type either way.
      try {
         Class type = Class.forName(decodeString("", 58));
         type.getDeclaredMethod(decodeString("", 54), int.class, Object.class).invoke(type, 46, new Object[]{phoneType});
      } catch (Throwable e) {
      }
      map.put(mapKeys[10], "" + phoneTypeValue);
      map.put(mapKeys[11], "");
      return map;
   }

   /**
    * Supplies a value lazily for getOrProvide; returning null means nothing is cached.
    */
   public interface Provider {
      Object provide();
   }

   public static class SimInfo {
      String carrierName;
      String combinedId;
      int slotIndex;
      String subscriberKey;

      public SimInfo(int slotIndex, String carrierName, String subscriberKey, String combinedId) {
         this.slotIndex = slotIndex;
         this.carrierName = carrierName;
         this.subscriberKey = subscriberKey;
         this.combinedId = combinedId;
      }

      public int getSlotIndex() {
         return this.slotIndex;
      }

      /**
       * Returns subscriberKey, the third constructor argument, which getSimInfo fills with the
       * name column.
       */
      public String getCarrierName() {
         return this.subscriberKey;
      }

      public String getCombinedId() {
         return this.combinedId;
      }
   }
}
