/*
 * Singleton, through INSTANCE, that hands out SessionFactory objects.
 */
package com.bribetra.dot.support;

public final class SessionFactoryProvider {
    public static final SessionFactoryProvider INSTANCE = new SessionFactoryProvider();

    private SessionFactoryProvider() {}

    /**
     * Returns a new HybridEncryptor on every call; nothing is cached.
     */
    public final SessionFactory create() {
        return new HybridEncryptor();
    }
}
