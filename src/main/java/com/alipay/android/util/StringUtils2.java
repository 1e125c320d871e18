/*
 * Splits strings on a literal separator and checks for blank input. isBlank and allBlank treat
 * whitespace differently.
 */
package com.alipay.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils2 {
    private static final Pattern pattern = Pattern.compile(decode("",44));

    // Decodes a hex-encoded, XOR-chained string.
    private static String decode(String encoded, int key) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++)
                bytes[index] = (byte)("".indexOf(chars[index * 2]) << 4 | 
                    "".indexOf(chars[index * 2 + 1]));
            byte mask = (byte)(key ^ 0x10);
            bytes[0] = (byte)(bytes[0] ^ 0x1);
            for (int index = 1; index < bytes.length; index++)
                bytes[index] = (byte)(bytes[index] ^ bytes[index - 1] ^ mask);
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Splits on the literal separator, not a regex, and drops empty pieces. For example,
     * split("a,,b", ",") adds "a", skips the empty piece at index 0, then adds "b" to give [a, b].
     * Only the last piece is checked with isBlank, so split(" ,a", ",") keeps " ".
     */
    public static List split(String text, String separator) {
        ArrayList result = new ArrayList();
        if (text == null || text.length() == 0)
            return result;
        if (separator == null || separator.length() == 0) {
            result.add(text);
            return result;
        }
        // A text made only of the separator gives an empty list.
        if (text.equals(separator))
            return result;
        while (true) {
            int i = text.indexOf(separator);
            if (i == -1) {
                if (!isBlank(text))
                    result.add(text);
                return result;
            }
            if (i != 0) {
                if (i < 1)
                    continue;
                result.add(text.substring(0, i));
            }
            // The text is cut down past each separator, so the loop ends once indexOf finds no
            // more.
            text = text.substring(i + separator.length());
        }
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank because of trim().
        return (text == null || "".equals(text.trim()) || text.length() == 0);
    }

    /**
     * Unlike isBlank, whitespace-only strings count as non-blank here. A null array, an empty
     * argument list, or only null and empty entries all return true.
     */
    public static boolean allBlank(String... values) {
        if (values == null)
            return true;
        for (String str : values) {
            if (str != null && !"".equals(str) && str.length() > 0)
                return false;
        }
        return true;
    }

    public static String reverse2(String text) {
        if (TextUtils.isEmpty(text))
            return text;
        // StringBuilder.reverse keeps surrogate pairs in order, so characters outside the Basic
        // Multilingual Plane survive the reversal.
        return (new StringBuilder(text)).reverse().toString();
    }
}
