/*
 * Singleton with no members; its one instance is created when the class loads.
 */
package com.bribetra.dot.capture2;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
