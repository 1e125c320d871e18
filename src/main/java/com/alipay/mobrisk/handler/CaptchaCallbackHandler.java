/*
 * Bridges callbacks from a captcha component loaded by reflection to a TDRiskCaptchaCallback. A
 * java.lang.reflect.Proxy routes every listener call into invoke, which matches the method name
 * against strings built by decodeString. Three names are answered from the proxy object itself,
 * and the rest go to the callback. A success or failure also clears CaptchaLauncher.launched, the
 * flag CaptchaLauncher sets after a launch.
 */
package com.alipay.mobrisk.handler;

import com.alipay.mobrisk.TDRiskCaptchaCallback;
import com.alipay.mobrisk.riskbridge.CaptchaLauncher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CaptchaCallbackHandler
implements InvocationHandler {
    TDRiskCaptchaCallback callback;

    public CaptchaCallbackHandler(TDRiskCaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object object, Method method, Object[] objectArray) throws Throwable {
        boolean bl;
        // These three checks run before the null test on callback, so the proxy answers them even
        // when no callback was given.
        if (method.getName().equals(CaptchaCallbackHandler.decodeString("", 105))) {
            return object.getClass().toString();
        }
        if (method.getName().equals(CaptchaCallbackHandler.decodeString("", 120))) {
            return object.getClass().hashCode();
        }
        if (method.getName().equals(CaptchaCallbackHandler.decodeString("", 20))) {
            // Equality is reference identity with the first argument; a null argument array gives
            // false.
            bl = objectArray != null && object == objectArray[0];
            return bl;
        }
        if (this.callback != null) {
            if (method.getName().equals(CaptchaCallbackHandler.decodeString("", 63))) {
                this.callback.onReady();
            } else {
                // Argument counts are checked, so a call with another shape falls through to the
                // null return.
                if (method.getName().equals(CaptchaCallbackHandler.decodeString("", 13)) && objectArray.length == 1) {
                    this.callback.onSuccess(String.valueOf(objectArray[0]));
                } else if (method.getName().equals(CaptchaCallbackHandler.decodeString("", 31)) && objectArray.length == 2) {
                    this.callback.onFailed((Integer)objectArray[0], String.valueOf(objectArray[1]));
                } else {
                    // Unmatched names return before the reset below, and the ready call above
                    // skips it too, so launched stays set.
                    return null;
                }
                // A finished captcha allows the next launch right away.
                CaptchaLauncher.launched = false;
            }
        }
        return null;
    }

    // Hex pairs are turned into bytes, then un-chained with a key derived from the seed.
    private static String decodeString(String string, int n2) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte)("".indexOf(chars[i * 2 + 1]) | high);
            }
            // Seed 105 gives key 105 ^ 0x2A = 0x43. The first byte uses the fixed mask 0x6F
            // instead, and each later byte also folds in the previous decoded byte, so bytes must
            // be processed in order.
            byte key = (byte)(n2 ^ 0x2A);
            byte current = (byte)(bytes[0] ^ 0x6F);
            bytes[0] = current;
            for (int i = 1; i < length; ++i) {
                current = (byte)(current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        }
        catch (Exception exception) {
            // Any failure is printed and turned into an empty string.
            exception.printStackTrace();
            return "";
        }
    }
}
