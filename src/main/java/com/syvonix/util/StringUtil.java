/*
 * String helpers: comma joining of a set, a null-or-empty test and a digits-only check.
 */
package com.syvonix.util;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Elements follow the set's iteration order. The trailing comma is removed, so an empty set
     * gives an empty string.
     */
    public static String join(Set<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            sb.append(s);
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static Boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 判断字符串是否仅包含数字
     */
    public static boolean isNumeric(String str) {
        // Only ASCII digits match, and the star also matches nothing, so an empty string counts as
        // numeric.
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.find()) {
            return false;
        }
        return true;
    }
}
