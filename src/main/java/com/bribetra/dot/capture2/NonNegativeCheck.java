/*
 * Static guard that returns for zero or positive doubles and throws IllegalArgumentException for
 * anything else.
 */
package com.bribetra.dot.capture2;

public abstract class NonNegativeCheck {
    public static void check(double value) {
        // NaN fails this comparison, so it is rejected along with negative values, while -0.0
        // compares equal to 0.0 and passes.
        if (value >= 0.0) {
            return;
        }
        // The message is built only on the failing path: its bytes are offsets from a parsed base
        // and are passed through kotlin.text.d0_2.v.
        int parseInt = Integer.parseInt("32");
        byte b = (byte) (parseInt + 7);
        byte b1 = (byte) (parseInt + 65);
        byte b2 = (byte) (parseInt + 76);
        byte b3 = (byte) (parseInt + 85);
        byte b4 = (byte) (parseInt + 69);
        byte b5 = (byte) parseInt;
        byte b6 = (byte) (parseInt + 84);
        byte b7 = (byte) (parseInt + 82);
        byte b8 = (byte) (parseInt + 79);
        byte b9 = (byte) (parseInt + 16);
        String s = kotlin.text.d0_2.v(new byte[]{b, (byte) (parseInt + 86), b1, b2, b3, b4, b, b5,
                (byte) (parseInt + 77), b3, (byte) (parseInt + 83), b6, b5, (byte) (parseInt + 66), b4, b5,
                (byte) (parseInt + 71), b7, b4, b1, b6, b4, b7, b5, b6, (byte) (parseInt + 72), b1,
                (byte) (parseInt + 78), b5, b8, b7, b5, b4, (byte) (parseInt + 81), b3, b1, b2, b5, b6, b8, b5, b, b9,
                (byte) (parseInt + 14), b9, b});
        // The exception is thrown on every path that reaches here, so callers see no result for a
        // rejected value.
        throw new IllegalArgumentException(s.toString());
    }
}
