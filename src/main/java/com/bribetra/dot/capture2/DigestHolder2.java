/*
 * Immutable wrapper holding one DigestHolder reference, which is set once in the constructor.
 */
package com.bribetra.dot.capture2;

public final class DigestHolder2 {
    public final DigestHolder digest;

    public DigestHolder2(DigestHolder d) {
        this.digest = d;
    }
}
