/*
 * Holds a shared empty byte array. When the class loads, it also runs a fixed series of d0_2.v
 * calls on byte arrays made by adding constant offsets to base numbers. Two of those bases are
 * themselves parsed from d0_2.v output, so class loading fails with NumberFormatException if that
 * output is not an integer string.
 */
package com.bribetra.dot.support;

import kotlin.text.d0_2;

public abstract class ConfigDefaults {
    /**
     * A zero-length array has no elements to modify, so one instance can be handed to any caller
     * that needs an empty array.
     */
    public static final byte[] emptyBytes = new byte[0];

    // Decodes values from byte offsets at class load; the results are discarded.
    static {
        int unusedSeed = Integer.parseInt("120");
        int unusedValue = Integer.parseInt(d0_2.v(new byte[0]));
        d0_2.v(new byte[0]);
        int offset = Integer.parseInt("-55");
        // The base comes from parsing the decoded two-byte array. Every byte of the next array is
        // that base plus a fixed offset, and the byte cast wraps any sum outside -128..127.
        int base = Integer.parseInt(d0_2.v(new byte[]{(byte) (offset + 105), (byte) (offset + 112)}));
        byte first36 = (byte) (base + 36);
        byte first54 = (byte) (base + 54);
        byte first18 = (byte) (base + 18);
        byte first38 = (byte) (base + 38);
        byte first51 = (byte) (base + 51);
        byte first39 = (byte) (base + 39);
        // The repeated offsets are computed once into locals and reused, so equal offsets always
        // give equal bytes within this array.
        d0_2.v(new byte[]{first36, (byte) (base + 40), first54, first18, first38, (byte) (base + 37), first38, first18, first51, (byte) (base + 46), first38, first54, (byte) (base + 24), first51, first36, first39, first39, (byte) (base + 44), (byte) (base + 49), (byte) (base + 42)});
        int unusedSecondSeed = Integer.parseInt("-114");
        int unusedSecondValue = Integer.parseInt(d0_2.v(new byte[]{}));
        d0_2.v(new byte[0]);
        byte seedByte = (byte) (Integer.parseInt("-7") + 56);
        // Same pattern as the first block. The seed byte is -7 + 56 = 49, used twice, and the
        // parsed result becomes the base for the longer array that follows.
        int secondBase = Integer.parseInt(d0_2.v(new byte[]{seedByte, seedByte}));
        byte second72 = (byte) (secondBase + 72);
        byte second54 = (byte) (secondBase + 54);
        byte second36 = (byte) (secondBase + 36);
        byte second58 = (byte) (secondBase + 58);
        byte second69 = (byte) (secondBase + 69);
        byte second94 = (byte) (secondBase + 94);
        byte second86 = (byte) (secondBase + 86);
        byte second99 = (byte) (secondBase + 99);
        byte second89 = (byte) (secondBase + 89);
        d0_2.v(new byte[]{(byte) (secondBase + 71), second72, second54, second36, second58, (byte) (secondBase + 56), (byte) (secondBase + 55), second36, (byte) (secondBase + 68), second54, second58, second69, (byte) (secondBase + 108), second94, (byte) (secondBase + 105), (byte) (secondBase + 93), second72, (byte) (secondBase + 61), second54, (byte) (secondBase + 34), (byte) (secondBase + 39), (byte) (secondBase + 42), (byte) (secondBase + 43), second86, second99, second89, (byte) (secondBase + 66), (byte) (secondBase + 60), (byte) (secondBase + 59), (byte) (secondBase + 38), second69, second86, second89, second89, second94, second99, (byte) (secondBase + 92)});
    }
}
