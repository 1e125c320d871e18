/*
 * Static guard that throws IllegalArgumentException unless the value is at least zero.
 */
package com.bribetra.dot.capture2;

public abstract class ValueRangeCheck {
    public static void checkRange(double value) {
        // Only a lower bound of zero is enforced and there is no upper limit. NaN fails the
        // comparison and is rejected, while -0.0 passes.
        if (value >= 0.0) {
            return;
        }
        // The message is built only on the failing path: its bytes are offsets from a parsed base
        // and are passed through kotlin.text.d0_2.v.
        int parseInt = Integer.parseInt("-47");
        byte b = (byte) (parseInt + 86);
        byte b1 = (byte) (parseInt + 144);
        byte b2 = (byte) (parseInt + 155);
        byte b3 = (byte) (parseInt + 164);
        byte b4 = (byte) (parseInt + 148);
        byte b5 = (byte) (parseInt + 79);
        byte b6 = (byte) (parseInt + 163);
        byte b7 = (byte) (parseInt + 161);
        byte b8 = (byte) (parseInt + 158);
        byte b9 = (byte) (parseInt + 95);
        String s = kotlin.text.d0_2.v(new byte[]{b, (byte) (parseInt + 165), b1, b2, b3, b4, b, b5,
                (byte) (parseInt + 156), b3, (byte) (parseInt + 162), b6, b5, (byte) (parseInt + 145), b4, b5,
                (byte) (parseInt + 150), b7, b4, b1, b6, b4, b7, b5, b6, (byte) (parseInt + 151), b1,
                (byte) (parseInt + 157), b5, b8, b7, b5, b4, (byte) (parseInt + 160), b3, b1, b2, b5, b6, b8, b5, b, b9,
                (byte) (parseInt + 93), b9, b});
        // The exception is thrown on every path that reaches here, so a rejected value never
        // returns to the caller.
        throw new IllegalArgumentException(s.toString());
    }
}
