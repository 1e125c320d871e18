/*
 * toString returns d0_2.v applied to an empty byte array.
 */
package com.bribetra.dot.capture2;

import kotlin.text.d0_2;

public final class EmptyDescriptor {
    @Override
    public final String toString() {
        Integer.parseInt("2");
        return d0_2.v(new byte[0]);
    }
}
