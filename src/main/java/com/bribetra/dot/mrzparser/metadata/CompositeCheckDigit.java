/*
 * Holds the layout of one composite check: the list of MRZ ranges that feed it and the single
 * character position that holds its digit. The TD1 and TD2 descriptors each build one through `of`
 * and hand it to the element parser.
 */
package com.bribetra.dot.mrzparser.metadata;

import com.bribetra.dot.mrzparser.CharacterPosition;
import com.bribetra.dot.mrzparser.StringPosition;

import java.util.List;

/**
 * Defines positions of check digit fragments and the check digit of the MRZ.
 */
public final class CompositeCheckDigit {

    /**
     * Ranges in the order the caller gave them; the constructor assigns the list directly, so it
     * is shared with the caller.
     */
    public final List<StringPosition> elementsPositions;

    public final CharacterPosition checkDigitPosition;

    public CompositeCheckDigit(final List<StringPosition> elementsPositions, final CharacterPosition checkDigitPosition) {
        this.elementsPositions = elementsPositions;
        this.checkDigitPosition = checkDigitPosition;
    }

    /**
     * Factory that only forwards to the constructor, so descriptors can build one inside a static
     * field initialiser.
     */
    public static CompositeCheckDigit of(final List<StringPosition> elementsPositions, final CharacterPosition checkDigitPosition) {
        return new CompositeCheckDigit(elementsPositions, checkDigitPosition);
    }

    public CharacterPosition getCheckDigitPosition() {
        return checkDigitPosition;
    }

    public List<StringPosition> getElementsPositions() {
        return elementsPositions;
    }

    @Override
    public String toString() {
        return "CompositeCheckDigit{"
                + "elementsPositions=" + elementsPositions
                + ", checkDigitPosition=" + checkDigitPosition
                + '}';
    }
}
