/*
 * Provides three strings computed once when the class loads, each by passing d0_2.v a byte array
 * of a base plus fixed offsets. The first base is parsed from decoding three seed bytes, and the
 * second and third from decoding empty arrays. Class loading therefore fails with
 * NumberFormatException if any of those decodings is not an integer string.
 */
package com.bribetra.dot.support;

import kotlin.text.d0_2;

public final class StringConstants {
    public static final String primaryKey;
    public static final String secondaryKey;
    public static final String tertiaryKey;

    // Each value is assembled from byte offsets and decoded when the class loads.
    static {
        int seed = Integer.parseInt("3");
        byte seedByte = (byte) (seed + 46);
        // seed + 46 = 49, used twice, and seed + 47 = 50 form the array whose decoding, once
        // parsed, becomes base.
        int base = Integer.parseInt(d0_2.v(new byte[]{seedByte, seedByte, (byte) (seed + 47)}));
        byte minus13 = (byte) (base - 13);
        byte minus1 = (byte) (base - 1);
        byte minus66 = (byte) (base - 66);
        byte minus7 = (byte) (base - 7);
        byte minus2 = (byte) (base - 2);
        byte plus4 = (byte) (base + 4);
        byte plus2 = (byte) (base + 2);
        // Each offset is applied with a byte cast, so a sum outside -128..127 wraps around.
        primaryKey = d0_2.v(new byte[]{minus13, minus1, (byte) (base - 3), minus66, minus7, minus2, minus2, minus1, (byte) (base + 6), (byte) (base - 15), plus4, plus2, minus7, minus13, (byte) (base + 3), minus66, (byte) (base - 12), minus1, plus4, minus66, minus13, minus1, plus2, (byte) (base - 11)});
        int unusedSeed = Integer.parseInt("95");
        int secondBase = Integer.parseInt(d0_2.v(new byte[]{}));
        byte plus142 = (byte) (secondBase + 142);
        // Every byte of this array is secondBase plus an offset between 138 and 156, so the cast
        // wraps sums above 127.
        secondaryKey = d0_2.v(new byte[]{(byte) (secondBase + 155), plus142, (byte) (secondBase + 149), plus142, (byte) (secondBase + 138), (byte) (secondBase + 156), plus142});
        int unusedThirdSeed = Integer.parseInt("-61");
        int thirdBase = Integer.parseInt(d0_2.v(new byte[]{}));
        byte plus56 = (byte) (thirdBase + 56);
        byte plus59 = (byte) (thirdBase + 59);
        // The last array follows the same pattern with thirdBase and offsets from 56 to 66.
        tertiaryKey = d0_2.v(new byte[]{(byte) (thirdBase + 66), plus56, plus59, (byte) (thirdBase + 64), plus56, plus59});
    }
}
