/*
 * Thin static wrappers that reach an SDK through reflection, each decoding its class and method
 * names with a local decryptString. It uses the same chained-XOR scheme as RiskApi but with
 * different constants. Every method catches Throwable, logs its toString and never throws. The two
 * getters return null when the call fails.
 */
package com.alipay.mobrisk.riskbridge;

import com.alipay.mobrisk.TDRiskOption;
import com.alipay.mobrisk.util.ContextHolder;
import com.alipay.mobrisk.util.LogUtil;
import com.alipay.mobrisk.util.ReflectionInvoker;

public class RiskBridge {
    public static String getDeviceId() {
        String deviceId = null;
        try {
            Object obj = ReflectionInvoker.invokeMethod(decryptString("", 59), null, decryptString("",77));
            // A non-String result throws ClassCastException, which is caught and leaves deviceId
            // null.
            deviceId = (String) obj;
        } catch (Throwable th) {
            LogUtil.logError(decryptString("",93) +th.toString());
        }

        return deviceId;
    }

    // Decodes a hex string and undoes its chained XOR obfuscation.
    private static String decryptString(String encryptData, int hashCode) {
        String decryptedData = "";
        try {
            int length = encryptData.length() / 2;
            char[] chars = encryptData.toCharArray();
            final byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                d[i] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }

            byte first = (byte) d[0];
            // The constants 0x23 and 0x40 differ from RiskApi's, so a string encoded for one class
            // does not decode correctly in the other.
            byte second = (byte) (hashCode ^ 0x23);
            byte hashKey = (byte) (first ^ 0x40);

            d[0] = hashKey;
            for (int i = 1; i < length; i++) {
                byte decryptData = (byte) (d[i] ^ hashKey);
                byte result = (byte) (decryptData ^ second);
                d[i] = result;
                hashKey = result;
            }
            decryptedData = new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedData;

    }

    /**
     * Only the partner code and the app context are forwarded, and every other field of option is
     * ignored here.
     */
    public static void setOption(TDRiskOption option) {
        try {
            // A failed Class.forName lookup is caught and logged like any other failure.
            ReflectionInvoker.invokeMethod(Class.forName(decryptString("",90)), null, decryptString("",13),ContextHolder.getContext(),option.getPartnerCode());
        } catch (Throwable th) {
            LogUtil.logError(decryptString("",85) + th.toString());
        }
    }

    public static void setUserId(String userId) {
        try {
            ReflectionInvoker.invokeMethod(decryptString("",37), null, decryptString("",86), userId);
        } catch (Throwable th) {
            LogUtil.logError(decryptString("",72) + th.toString());
        }
    }

    public static void reset() {
        try {
            ReflectionInvoker.invokeMethod(decryptString("",36), null, decryptString("",65));
        } catch (Throwable th) {
            LogUtil.logError(decryptString("",45) + th.toString());
        }
    }

    public static void logMessage(String message) {
        try {
            ReflectionInvoker.invokeMethod(decryptString("",21), null, decryptString("",55), message);
        } catch (Throwable th) {
            LogUtil.logError(decryptString("",36) + th.toString());
        }
    }

    /**
     * Unlike RiskApi.getToken, a failure here returns null rather than an error description.
     */
    public static String getRiskToken() {
        String riskToken = null;
        try {
            Object obj =ReflectionInvoker.invokeMethod(decryptString("",63), null, decryptString("",85));
            riskToken = (String) obj;
        } catch (Throwable th) {
            LogUtil.logError(decryptString("",48) + th.toString());
        }
        return riskToken;
    }
}
