/*
 * Added by SequenceTracker for each closed run; toString returns d0_2.v of an empty array.
 */
package com.bribetra.dot.capture2;

import kotlin.text.d0_2;

public final class EmptyMarker {
    @Override
    public final String toString() {
        Integer.parseInt("73");
        return d0_2.v(new byte[0]);
    }
}
