/*
 * Hands target.o the d0_2.v result of bytes together with flag, then returns number parsed as an
 * int, throwing NumberFormatException if it is not one.
 */
package com.bribetra.dot.support;

import kotlin.text.d0_2;

public abstract class ConfigHelper {
    public static int applyAndParse(byte[] bytes, q7.g2_2 target, boolean flag, String number) {
        target.o(d0_2.v(bytes), flag);
        return Integer.parseInt(number);
    }
}
