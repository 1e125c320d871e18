/*
 * Keeps one device identifier for the process, cached in the singleton and loaded on demand from
 * storage. getDeviceId consults a one-time legacy preference entry, then a preference value under
 * a built key, then the head of a private file, and moves to each later source only while the
 * cached id is still empty. persistId writes an id to a private file and storeFallbackId writes it
 * to preferences. backupIdAsync hands the store to a background task once an id is known.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.common.storage.PrefsUtil;
import com.alipay.android.deviceinfo.util.FileUtil;
import com.alipay.android.deviceinfo.util.StorageUtil;

import java.io.File;

public class DeviceIdStore {
   private static final String fileKey = decodeString("", 86);
   private static final String prefsKey = decodeString("", 51);
   private static final String cacheKey = decodeString("", 125);
   private static final DeviceIdStore INSTANCE = new DeviceIdStore();
   /**
    * Null or empty means not yet loaded; setId never sets it to null or empty, so only
    * getDeviceId's last step can leave it that way.
    */
   private String cachedId = null;

   private DeviceIdStore() {
   }

   private static String getFallbackId(Context context) {
      // Reads only the head of a file in the app's private files directory, named by a key built
      // from a decoded string.
      return FileUtil.readFileHead(new File(context.getFilesDir().getAbsolutePath(), StorageUtil.buildKey(decodeString("", 18))));
   }

   private static String loadStoredId(Context context) {
      String storedId = PrefsUtil.loadString(context, StorageUtil.buildKey(decodeString("", 53)), "");
      // An empty preference value becomes null, so the caller can pass it straight to setId
      // without clearing an id found earlier.
      return TextUtils.isEmpty(storedId) ? null : storedId;
   }

   private static void saveStoredId(Context context, String id) {
      FileUtil.writeFile(new File(context.getFilesDir().getAbsolutePath(), StorageUtil.buildKey(decodeString("", 78))), id);
   }

   public static DeviceIdStore getInstance() {
      return INSTANCE;
   }

   /**
    * Returns the cached value without reading storage, so it stays null until getDeviceId or setId
    * has filled it.
    */
   public static String peekId(DeviceIdStore store) {
      return store.cachedId;
   }

   // Decodes a hex string whose bytes are chained with XOR under the given key.
   private static String decodeString(String encoded, int key) {
      try {
         int length = encoded.length() / 2;
         char[] chars = encoded.toCharArray();
         byte[] bytes = new byte[length];
         for(int index = 0; index < length; index++) {
            int position = index * 2;
            // Each pair of hex characters becomes one byte, with the first character giving the
            // high four bits.
            int high = "".indexOf(chars[position]) << 4;
            bytes[index] = (byte)("".indexOf(chars[position + 1]) | high);
         }
         // Each output byte is the previous output byte XORed with the current input byte and a
         // mask derived from the key, so one bad input byte corrupts every byte after it.
         byte mask = (byte)(key ^ 0xc);
         byte previous = (byte)(bytes[0] ^ 0x38);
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

   public static void storeFallbackId(Context context, String id) {
      writeFallbackId(context, id);
   }

   public static void persistId(Context context, String id) {
      saveStoredId(context, id);
   }

   /**
    * Migrates a one-time preference entry: when it is present, it becomes the cached id, is backed
    * up in the background and is then removed, so later calls skip this step.
    */
   private void restoreId(Context context) {
      String restoredId = PrefsUtil.loadString(context, decodeString("", 101), "");
      if(TextUtils.isEmpty(restoredId)) {
         return;
      }
      this.setId(restoredId);
      this.backupIdAsync(context);
      PrefsUtil.removeKey(context, decodeString("", 106));
   }

   private static void writeFallbackId(Context context, String id) {
      PrefsUtil.saveString(context, StorageUtil.buildKey(decodeString("", 100)), id);
   }

   public String getDeviceId(Context context) {
      if(context == null) {
         return null;
      }
      // Runs on every call, even when an id is already cached.
      StorageUtil.refreshKey(context, decodeString("", 124));
      if(TextUtils.isEmpty(this.cachedId)) {
         this.restoreId(context);
         // Runs after restoreId, so a non-empty value under the built preference key overrides a
         // migrated id, while an empty value leaves the migrated id in place.
         this.setId(loadStoredId(context));
      }
      // The file move also runs on every call, whether or not an id has been found.
      StorageUtil.moveFile(context, new File(context.getFilesDir().getAbsolutePath(), decodeString("", 0)).getAbsolutePath(),
            decodeString("", 82));
      if(TextUtils.isEmpty(this.cachedId)) {
         // Unlike setId, this assignment can leave the cache null or empty, and the next call then
         // tries every source again.
         this.cachedId = getFallbackId(context);
      }
      return this.cachedId;
   }

   /**
    * Null and empty ids are ignored, so a source with nothing in it never clears an id found
    * earlier.
    */
   public void setId(String id) {
      if(!TextUtils.isEmpty(id)) {
         this.cachedId = id;
      }
   }

   /**
    * Does nothing until an id is cached; after that, each call starts a new named thread, so
    * repeated calls start repeated tasks.
    */
   public void backupIdAsync(Context context) {
      if(TextUtils.isEmpty(this.cachedId)) {
         return;
      }
      Thread thread = new Thread(new PhoneStateInitTask(this, context));
      thread.setName(decodeString("", 37));
      thread.start();
   }
}
