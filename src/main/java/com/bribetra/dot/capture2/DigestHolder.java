/*
 * Carries one MessageDigest, fixed at construction in a public final field.
 */
package com.bribetra.dot.capture2;

import java.security.MessageDigest;

public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
