/*
 * Holds an ordered pair of doubles and refuses to construct when the lower bound compares above
 * the upper one.
 */
package com.bribetra.dot.capture2;

public final class DoubleRange {
    public final double min;
    public final double max;

    public DoubleRange(double min, double max) {
        // Double.compare ranks NaN above every other value, so a NaN min fails while a NaN max
        // passes; equal bounds such as (2.0, 2.0) are accepted.
        if (Double.compare(min, max) <= 0) {
            this.min = min;
            this.max = max;
            return;
        }
        // This path runs only on rejection: the message bytes are offsets from a parsed base and
        // are passed through kotlin.text.d0_2.v.
        int parseInt = Integer.parseInt("-78");
        byte b1 = (byte) (parseInt + 117);
        byte b2 = (byte) (parseInt + 189);
        byte b3 = (byte) (parseInt + 187);
        byte b4 = (byte) (parseInt + 110);
        byte b5 = (byte) (parseInt + 194);
        String s = kotlin.text.d0_2.v(new byte[]{b1, (byte) (parseInt + 180), (byte) (parseInt + 192), b2, b3, b1, b4,
                b3, (byte) (parseInt + 195), (byte) (parseInt + 193), b5, b4, (byte) (parseInt + 188), b2, b5, b4,
                (byte) (parseInt + 176), (byte) (parseInt + 179), b4, (byte) (parseInt + 140), b4, b1, b5, b2, b1});
        // No field is assigned on this path, so a reversed pair never produces an object.
        throw new IllegalArgumentException(s);
    }

    /**
     * toString ignores min and max, and the parsed number is discarded.
     */
    @Override public String toString() {
        Integer.parseInt("126");
        return kotlin.text.d0_2.v(new byte[0]);
    }
}
