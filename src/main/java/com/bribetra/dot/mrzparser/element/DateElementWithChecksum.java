/*
 * Checksummed element that also carries the date parsed from its text, produced by the element
 * parser's date reading.
 */
package com.bribetra.dot.mrzparser.element;

import com.bribetra.dot.mrzparser.StringPosition;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final public class DateElementWithChecksum extends ElementWithChecksum {
    @NotNull
    public final Date date;

    /**
     * Wraps the single position in a one-element list and boxes the check digit, so elements built
     * here always have exactly one position and a non-null digit.
     */
    @NotNull
    public static DateElementWithChecksum of(@NotNull String value, @NotNull StringPosition position, @NotNull Date date, boolean validChecksum, char checkDigitValue) {
        return new DateElementWithChecksum(value, Collections.singletonList(position), date, validChecksum, Character.valueOf(checkDigitValue));
    }

    /**
     * Unlike of, this accepts any position list and a null check digit.
     */
    public DateElementWithChecksum(String value, List<StringPosition> positions, Date date, boolean validChecksum, Character checkDigitValue) {
        super(value, positions, validChecksum, checkDigitValue);
        this.date = date;
    }

    @NotNull
    public final Date getDate() {
        return this.date;
    }

    @NotNull
    public String toString() {
        return "DateElementWithChecksum{value='" + this.value + "', positions=" + this.positions + ", date=" + this.date + ", validChecksum=" + this.validChecksum + ", checkDigitValue=" + this.checkDigitValue + "}";
    }
}
