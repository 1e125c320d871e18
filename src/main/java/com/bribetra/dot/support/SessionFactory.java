/*
 * Turns a byte array into a ByteArrayTriple; SessionFactoryProvider supplies HybridEncryptor as
 * the implementation.
 */
package com.bribetra.dot.support;

public interface SessionFactory {
    ByteArrayTriple create(byte[] bytes);
}
