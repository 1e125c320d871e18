/*
 * Returns the string produced by HelperJNI for request code 52, or an empty string when that
 * result is null or empty.
 */
package com.alipay.android.util;

import android.text.TextUtils;

import com.alipay.android.shell.common.HelperJNI;

public class NativeConfig {

    public static String getNativeString(String blackBoxCryptKef) {
        Object object = HelperJNI.o0o0Oo0(52, new Object[] {});
        if (object == null) {
            return "";
        }
        String s = (String) object;
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }
}
