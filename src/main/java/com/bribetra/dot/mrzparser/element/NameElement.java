/*
 * Pairs up to two parsed name parts, each of which may be absent.
 */
package com.bribetra.dot.mrzparser.element;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class NameElement {
    /**
     * Built from the text before the first double filler, and is null when that part is empty
     * after cleaning.
     */
    @Nullable
    public final Element primaryElement;

    @Nullable
    public final Element secondaryElement;

    @NotNull
    public static NameElement of(@Nullable Element primaryElement, @Nullable Element secondaryElement) {
        return new NameElement(primaryElement, secondaryElement);
    }

    public NameElement(@Nullable Element primaryElement, @Nullable Element secondaryElement) {
        this.primaryElement = primaryElement;
        this.secondaryElement = secondaryElement;
    }

    @Nullable
    public final Element getPrimaryElement() {
        return this.primaryElement;
    }

    @Nullable
    public final Element getSecondaryElement() {
        return this.secondaryElement;
    }

    @NotNull
    public String toString() {
        return "NameElement{primaryElement=" + this.primaryElement + ", secondaryElement=" + this.secondaryElement + "}";
    }
}
