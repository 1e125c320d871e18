/*
 * Computes the weighted modulo-10 check digit over a string, turning each character into a number
 * first.
 */
package com.bribetra.dot.mrzparser.checksum;

import org.jetbrains.annotations.NotNull;

public class DefaultChecksumCalculator implements ChecksumCalculator {
    /**
     * Weights repeat by position: index 0 takes 7, 1 takes 3, 2 takes 1, index 3 takes 7 again,
     * and so on.
     */
    public static final int[] WEIGHTS = new int[]{7, 3, 1};

    /**
     * Sums value times weight for each character and keeps the last decimal digit, so the result
     * is always 0 to 9; "123" gives 1*7 + 2*3 + 3*1 = 16, so 6, and "A<1" gives 10*7 + 0*3 + 1*1 =
     * 71, so 1. An empty string gives 0.
     */
    @Override
    public int calculate(@NotNull String input) {
        int result = 0;

        for (int index = 0; index < input.length(); ++index) {
            char ch = input.charAt(index);
            int mrzCharValue = this.getCharValue(ch);
            result += mrzCharValue * WEIGHTS[index % WEIGHTS.length];
        }

        return result % 10;
    }

    // Fillers and spaces count as 0, digits as their value, letters A-Z as 10-35
    public final int getCharValue(char ch) {
        if (!this.isFiller(ch) && !this.isSpace(ch)) {
            if (this.isDigit(ch)) {
                return ch - 48;
            }
            if (!this.isUpperLetter(ch)) {
                // Lower-case letters and punctuation other than the filler land here, so one bad
                // character fails the whole calculation.
                throw new IllegalArgumentException("Invalid character in MRZ: " + ch);
            }
            return ch - 65 + 10;
        }
        return 0;
    }

    public final boolean isUpperLetter(char ch) {
        return 'A' <= ch && 'Z' >= ch;
    }

    public final boolean isDigit(char ch) {
        return '0' <= ch && '9' >= ch;
    }

    public final boolean isFiller(char ch) {
        return ch == '<';
    }

    /**
     * Character.isSpaceChar accepts any Unicode space separator, not only the plain space.
     */
    public final boolean isSpace(char ch) {
        return Character.isSpaceChar(ch);
    }
}
