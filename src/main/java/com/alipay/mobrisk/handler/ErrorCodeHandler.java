/*
 * Forwards result callbacks from a reflectively created proxy to a TDErrorCodeCallback. Proxy
 * hands every call to invoke, which compares the method name with strings produced by
 * decodeString. Three names are answered from the proxy object itself, one two-argument name is
 * passed to onResult, and every call returns null.
 */
package com.alipay.mobrisk.handler;

import com.alipay.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ErrorCodeHandler implements InvocationHandler {
    TDErrorCodeCallback callback;

    public ErrorCodeHandler(TDErrorCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object object, Method method, Object[] objectArray) throws Throwable {
        boolean bl;
        if (method.getName().equals(ErrorCodeHandler.decodeString("", 7))) {
            return object.getClass().toString();
        }
        if (method.getName().equals(ErrorCodeHandler.decodeString("", 35))) {
            return object.getClass().hashCode();
        }
        if (method.getName().equals(ErrorCodeHandler.decodeString("", 69))) {
            // Reference identity with the first argument; false when the argument array is null.
            bl = objectArray != null && object == objectArray[0];
            return bl;
        }
        // Needs exactly two arguments and a non-null callback. The first argument is cast to
        // Integer and the second is passed through String.valueOf.
        if (method.getName().equals(ErrorCodeHandler.decodeString("", 71)) && objectArray.length == 2 && this.callback != null) {
            this.callback.onResult((Integer)objectArray[0], String.valueOf(objectArray[1]));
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
            // Seed 7 gives key 7 ^ 0x5E = 0x59, while the first byte is unmasked with 0x1B alone.
            byte key = (byte)(n2 ^ 0x5E);
            byte current = (byte)(bytes[0] ^ 0x1B);
            bytes[0] = current;
            for (int i = 1; i < length; ++i) {
                current = (byte)(current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
