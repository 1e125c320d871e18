/*
 * Serializable type with no fields whose equality and hash do not depend on any instance state.
 */
package com.bribetra.dot.capture2;

import java.io.Serializable;

public final class Threshold implements Serializable {
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Threshold)) return false;
        // The constant is compared with itself, so any two Threshold instances are equal.
        return Double.compare(0.35, 0.35) == 0;
    }

    @Override public final int hashCode() {
        // Every instance returns this same hash, which matches equals treating all instances as
        // one value.
        return Double.hashCode(0.35);
    }

    @Override public final String toString() {
        Integer.parseInt("37");
        return kotlin.text.d0_2.v(new byte[0]);
    }
}
