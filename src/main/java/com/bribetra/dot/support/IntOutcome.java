/*
 * An Outcome carrying one int, compared and hashed by that value alone.
 */
package com.bribetra.dot.support;

import kotlin.text.d0_2;

public final class IntOutcome implements Outcome {
    public final int value;

    public IntOutcome(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntOutcome)) {
            return false;
        }
        IntOutcome intOutcome = (IntOutcome) obj;
        // Equality depends only on value, so new IntOutcome(5) equals any other IntOutcome(5).
        if (this.value != intOutcome.value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The value itself is the hash, which keeps hashCode consistent with equals.
        return this.value;
    }

    @Override
    public final String toString() {
        // The result ignores value; it is d0_2.v of an empty array.
        Integer.parseInt("-53");
        return d0_2.v(new byte[0]);
    }
}
