/*
 * Checks a float against an inclusive DoubleRange and maps it onto 0..1; normalize calls
 * checkInRange first, so it never computes with an out-of-range value.
 */
package com.bribetra.dot.capture2;

import kotlin.text.StringsKt;

public class RangeChecker {
    public static void checkInRange(float f, DoubleRange doubleRange) {
        double d = f;
        // Double.compare ranks NaN above every number, so a NaN input fails the upper check and
        // throws.
        if (Double.compare(d, doubleRange.min) < 0 || Double.compare(d, doubleRange.max) > 0) {
            Integer.parseInt("-98");
            // The message joins the value, a fixed text built at run time and the range's string
            // form.
            throw new IllegalArgumentException(StringsKt.decodeToString(new byte[]{}) + f + StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("-18") + 50), (byte) (Integer.parseInt("-18") + 123), (byte) (Integer.parseInt("-18") + 133), (byte) (Integer.parseInt("-18") + 50), (byte) (Integer.parseInt("-18") + 129), (byte) (Integer.parseInt("-18") + 135), (byte) (Integer.parseInt("-18") + 134), (byte) (Integer.parseInt("-18") + 50), (byte) (Integer.parseInt("-18") + 129), (byte) (Integer.parseInt("-18") + 120), (byte) (Integer.parseInt("-18") + 50), (byte) (Integer.parseInt("-18") + 132), (byte) (Integer.parseInt("-18") + 115), (byte) (Integer.parseInt("-18") + 128), (byte) (Integer.parseInt("-18") + 121), (byte) (Integer.parseInt("-18") + 119), (byte) (Integer.parseInt("-18") + 76), (byte) (Integer.parseInt("-18") + 50)}) + doubleRange);
        }
    }

    public double normalize(float f, DoubleRange doubleRange) {
        checkInRange(f, doubleRange);
        double min = doubleRange.min;
        // A range of 0..100 with f = 25 gives (25 - 0) / (100 - 0) = 0.25; when min equals max the
        // only legal value yields NaN.
        return (f - min) / (doubleRange.max - min);
    }
}
