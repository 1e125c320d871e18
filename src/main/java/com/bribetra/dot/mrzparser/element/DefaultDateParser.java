/*
 * Reads a date string as three consecutive two-digit numbers.
 */
package com.bribetra.dot.mrzparser.element;

import org.jetbrains.annotations.NotNull;

import org.apache.commons.lang3.StringUtils;

public class DefaultDateParser implements DateParser {
    /**
     * Reads characters 0-1, 2-3 and 4-5 as year, month and day; "850312" gives year 85, month 3,
     * day 12. No range check is made, so a month of 13 passes.
     */
    @NotNull
    @Override
    public Date parse(@NotNull String input) {
        return Date.of(this.parseDatePart(input, 0), this.parseDatePart(input, 2), this.parseDatePart(input, 4));
    }

    /**
     * Any failure, such as a short or non-numeric input, comes back as IllegalArgumentException
     * holding the whole value and the original cause.
     */
    public final Integer parseDatePart(String value, int index) {
        try {
            return this.parseNumber(value, index);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to parse a date part in value: " + value, e);
        }
    }

    /**
     * StringUtils.substring clamps to the string's end, so a short input gives one or zero
     * characters and the following parseInt fails.
     */
    public final String substringAt(String value, int index) {
        return StringUtils.substring(value, index, index + 2);
    }

    public final Integer parseNumber(String value, int index) {
        return Integer.parseInt(this.substringAt(value, index));
    }
}
