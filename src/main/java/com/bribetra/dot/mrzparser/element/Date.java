/*
 * Immutable holder for three optional numeric date parts, built from two-digit fields by the date
 * parser.
 */
package com.bribetra.dot.mrzparser.element;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class Date {
    /**
     * Whatever number the two digits held is stored as is, with no century added, so "85" stays
     * 85.
     */
    @Nullable
    public final Integer year;

    @Nullable
    public final Integer month;

    @Nullable
    public final Integer day;

    @NotNull
    public static Date of(@Nullable Integer year, @Nullable Integer month, @Nullable Integer day) {
        return new Date(year, month, day);
    }

    public Date(@Nullable Integer year, @Nullable Integer month, @Nullable Integer day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Nullable
    public final Integer getDay() {
        return this.day;
    }

    @Nullable
    public final Integer getMonth() {
        return this.month;
    }

    @Nullable
    public final Integer getYear() {
        return this.year;
    }

    @NotNull
    public String toString() {
        return "Date{year=" + this.year + ", month=" + this.month + ", day=" + this.day + "}";
    }
}
