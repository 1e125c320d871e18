package com.bribetra.dot.support;

public interface ByteProvider {
    /**
     * Supplies a byte array. No checked exceptions are declared.
     */
    byte[] loadBytes();
}
