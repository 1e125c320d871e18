/*
 * Element that also records whether its check digit matched and which character was read as that
 * digit.
 */
package com.bribetra.dot.mrzparser.element;

import com.bribetra.dot.mrzparser.StringPosition;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ElementWithChecksum extends Element {
    /**
     * Holds the comparison made when the element was parsed; nothing recomputes it later.
     */
    public final boolean validChecksum;
    /**
     * Null when the check digit read is not a single character.
     */
    @Nullable
    public final Character checkDigitValue;

    /**
     * For a value read from a single place on one line.
     */
    @NotNull
    public static ElementWithChecksum of(@NotNull String value, @NotNull StringPosition position, boolean validChecksum, @Nullable Character checkDigitValue) {
        return new ElementWithChecksum(value, Collections.singletonList(position), validChecksum, checkDigitValue);
    }

    /**
     * For values built from more than one range, such as a field joined with its continuation.
     */
    @NotNull
    public static ElementWithChecksum ofPositions(@NotNull String value, @NotNull List<StringPosition> positions, boolean validChecksum, @Nullable Character checkDigitValue) {
        return new ElementWithChecksum(value, positions, validChecksum, checkDigitValue);
    }

    public ElementWithChecksum(String value, List<StringPosition> positions, boolean validChecksum, @Nullable Character checkDigitValue) {
        super(value, positions);
        this.validChecksum = validChecksum;
        this.checkDigitValue = checkDigitValue;
    }

    @Nullable
    public Character getCheckDigitValue() {
        return this.checkDigitValue;
    }

    public boolean isValidChecksum() {
        return this.validChecksum;
    }

    @NotNull
    public String toString() {
        return "ElementWithChecksum{value='" + this.getValue() + "', positions=" + this.getPositions() + ", validChecksum=" + this.validChecksum + ", checkDigitValue=" + this.checkDigitValue + "}";
    }
}
