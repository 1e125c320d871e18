// Stand-in for the capture engine's internal class KeyMask, which is not in the tree.
// The mask PublicKeyProvider takes off EncodedKeyData's bytes to get the public key HybridEncryptor encrypts to. The
// mask is not in the tree: this one leaves the bytes as they stand, so they give no valid key and encrypting fails there.
package com.bribetra.dot.support;

public final class KeyMask {
    public static final byte[] mask = new byte[EncodedKeyData.encodedKey.length];

    private KeyMask() {
    }
}
