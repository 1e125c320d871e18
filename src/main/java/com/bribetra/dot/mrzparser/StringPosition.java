/*
 * Immutable range of characters on one line, used to locate a field's text and to report where a
 * parsed value sits. Both indexes are zero-based and endIndex is inclusive. Equality is not
 * overridden, so two ranges with the same numbers are still different objects to equals.
 */
package com.bribetra.dot.mrzparser;

import org.jetbrains.annotations.NotNull;

public final class StringPosition {
    public final int lineIndex;
    public final int startIndex;
    /**
     * Inclusive: readers cut with endIndex + 1, so a range 5..13 covers 9 characters, and a
     * zero-length value gives endIndex = startIndex - 1.
     */
    public final int endIndex;

    @NotNull
    public static StringPosition of(int lineIndex, int startIndex, int endIndex) {
        return new StringPosition(lineIndex, startIndex, endIndex);
    }

    public StringPosition(int lineIndex, int startIndex, int endIndex) {
        this.lineIndex = lineIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getLineIndex() {
        return this.lineIndex;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    @NotNull
    public String toString() {
        return "StringPosition{lineIndex=" + this.lineIndex + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + "}";
    }
}
