/*
 * Base result type: a parsed text value plus the line ranges it came from.
 */
package com.bribetra.dot.mrzparser.element;

import com.bribetra.dot.mrzparser.StringPosition;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Element {
    public final String value;
    /**
     * Usually one range; a value joined from two fields carries both, in reading order.
     */
    public final List<StringPosition> positions;

    /**
     * Wraps the single position in a one-element list.
     */
    @NotNull
    public static Element of(@NotNull String value, @NotNull StringPosition position) {
        return new Element(value, Collections.singletonList(position));
    }

    public Element(String value, List<StringPosition> positions) {
        super();
        this.value = value;
        this.positions = positions;
    }

    @NotNull
    public List<StringPosition> getPositions() {
        return this.positions;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    @NotNull
    public String toString() {
        return "Element{value='" + this.value + "', positions=" + this.positions + "}";
    }
}
