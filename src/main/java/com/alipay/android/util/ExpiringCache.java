/*
 * Keeps a per-key count with a timestamp in shared preferences, and a separate per-key validity
 * window in milliseconds. Both preference keys are a decoded prefix plus a digest of the caller's
 * key, so raw keys are never stored. storeCounted and storeForHours write the two entries.
 * getStoredCount reads the count back only while its timestamp is still inside the window.
 * isSampled turns that count into a random yes/no decision, using it as a percentage.
 */
package com.alipay.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.support.SharedPrefsHelper;
import com.alipay.android.crypto.aes.CryptoUtil;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * to cache info with expire date
 *
 */
public class ExpiringCache {

    private static final String  encodedKeyPrefix                = decodeString("", 72);


    private static final String  encodedKeySuffix                = decodeString("", 78);


    /**
     * Window in milliseconds read from the secondary key; when nothing has been stored, the
     * default 86400000 equals 24 hours.
     */
    public static int getValidityWindow(Context context,String key) {
        return SharedPrefsHelper.loadInt(context, buildSecondaryKey(key), 86400000);
    }

    /**
     * Preference key for the timestamp-and-count entry, built the same way as buildSecondaryKey
     * but with its own decoded prefix.
     */
    private static String buildPrefixedKey(String key) {
        return decodeString("", 116) + CryptoUtil.digest(key);
    }

    /**
     * Each pair of input characters becomes one byte: the first character's index in the lookup
     * string gives the high four bits, the second gives the low four. Any exception is printed,
     * and the initial result is returned instead.
     */
    private static String decodeString(String encodedString, int modu) {
        String result = "";
        try {
            int len = encodedString.length() / 2;
            char[] strs = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for(int i = 0; i < bytes.length; i++) {
                int high = "".indexOf(strs[2*i])<< 4;
                int low = "".indexOf(strs[2*i + 1]);
                bytes[i] = (byte) (high | low);
            }
            ;
            // Chained XOR: the first byte is unmasked with a fixed constant. Each later byte is
            // XORed with the previous output byte and with a key taken from modu, so each output
            // depends on all earlier ones.
            byte comp = (byte)(modu ^ 0x49
            );
            byte last = (byte)(bytes[0] ^ 0x47
            );
            bytes[0] = last;
            for(int i = 1;i < bytes.length; i++){
                byte tmp =(byte) (last ^ comp);
                last = (byte) (bytes[i] ^ tmp);
                bytes[i] = last;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void storeForHours(Context context, String key,int hours) {
        // The product is an int, so any hours value above 596 exceeds the int range and wraps
        // around.
        int milliseconds = hours * 60 * 60 * 1000;
        SharedPrefsHelper.saveInt(context, buildSecondaryKey(key),milliseconds);
    }

    public static void storeCounted(Context context, String key, long exceptionTime, int count) {

        // The time is written in hexadecimal because getStoredCount reads it back with radix 16.
        String value = String.format(Locale.US, decodeString("", 121), Long.toHexString(exceptionTime), Integer.valueOf(count));
        SharedPrefsHelper.saveString(context, buildPrefixedKey(key), value);

    }

    private static boolean isRandomHit(float samplePercent) {
        SecureRandom random= new SecureRandom();
        // nextInt(100) yields 0 to 99, so a percent of 30 is true for 30 of the 100 values, 0 is
        // never true, and 100 or more is always true.
        return random.nextInt(100) < samplePercent;
    }

    public static int getStoredCount(Context context,String key) {
        String st = SharedPrefsHelper.loadString(context, buildPrefixedKey(key), "");

        if (TextUtils.isEmpty(st)) {
            return 0;
        }
        String info = st;
        // Only a value containing the decoded marker is parsed; any other non-empty value counts
        // as 0.
        if(info.contains(decodeString("",8))){
            int splitIndex= st.indexOf(decodeString("",53));
            // The count starts two characters past the separator index, and the text before that
            // index is the hexadecimal time.
            String times = st.substring(splitIndex+2);
            String dateString = st.substring(0, splitIndex);
            long exceptionTime = 0;
            int count = 0;
            // If the time fails to parse, it stays 0, the elapsed time is then huge and the method
            // returns 0; if only the count fails, the count stays 0.
            try {
                exceptionTime = Long.parseLong(dateString, 16);
                count =Integer.parseInt(times);
            } catch (Exception e) {
            }
            // Example: a count of 3 stored at time T with the default 24-hour window returns 3 at
            // T+23h and 0 at T+25h.
            if (System.currentTimeMillis() - exceptionTime > getValidityWindow(context, key)) {
                return 0;
            }
            return count;
        }
        return 0;
    }

    private static String buildSecondaryKey(String key) {
        return decodeString("",12)+CryptoUtil.digest(key);
    }

    public static boolean isSampled(Context context, String key) {
       // The stored count is used directly as the sampling percentage, so an expired or missing
       // entry gives 0 and is never sampled.
       return isRandomHit(getStoredCount(context, key));
    }

}
