/*
 * Maps a value to a score that is 1 at zero and falls linearly to 0 at the edge of a range
 * symmetric about zero. Any range whose absolute min and max differ is rejected with an
 * IllegalArgumentException whose message includes the range. checkInRange from RangeChecker
 * validates the raw value first.
 */
package com.bribetra.dot.capture2;

import kotlin.text.StringsKt;

public final class LinearRampFunction extends RangeChecker {

    @Override
    public final double normalize(float value, DoubleRange range) {
        checkInRange(value, range);

        // Double.compare on the absolute bounds accepts symmetric ranges such as [-2, 2].
        if (Double.compare(Math.abs(range.min), Math.abs(range.max)) == 0) {
            float absValue = Math.abs(value);
            DoubleRange reformedRange = new DoubleRange(0.0d, range.max);

            // The absolute value is checked again against [0, max], which is the range the formula
            // below uses.
            checkInRange(absValue, reformedRange);

            // Example: with range [-2, 2] and value -0.5, the absolute value is 0.5 and the result
            // is 1 - (0.5 - 0) / (2 - 0) = 0.75; a value of 2 gives 0.
            return 1.0d - ((absValue - reformedRange.min) / (reformedRange.max - reformedRange.min));
        }

        // Builds the error message from a prefix made of bytes, the range's string form and a
        // suffix made of bytes.
        int prefixOffset = Integer.parseInt("-56");
        String prefix = StringsKt.decodeToString(new byte[]{(byte) (prefixOffset + 138), (byte) (prefixOffset + 153),
                (byte) (prefixOffset + 166), (byte) (prefixOffset + 159), (byte) (prefixOffset + 157), (byte) (prefixOffset + 114),
                (byte) (prefixOffset + 88)});
        String rangeText = String.valueOf(range);
        int suffixOffset = Integer.parseInt("-99");
        byte b = (byte) (suffixOffset + 131);
        byte b1 = (byte) (suffixOffset + 204);
        byte b2 = (byte) (suffixOffset + 214);
        byte b3 = (byte) (suffixOffset + 215);
        byte b4 = (byte) (suffixOffset + 208);
        String message = prefix + rangeText + StringsKt.decodeToString(new byte[]{b, b1, b2, b, (byte) (suffixOffset + 209),
                (byte) (suffixOffset + 210), b3, b, b2, (byte) (suffixOffset + 220), b4, b4, (byte) (suffixOffset + 200), b3,
                (byte) (suffixOffset + 213), b1, (byte) (suffixOffset + 198), (byte) (suffixOffset + 145)});
        throw new IllegalArgumentException(message);
    }
}
