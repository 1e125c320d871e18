/*
 * Folds a value into a running hash by computing (value1 times multiplier plus value2) times
 * modulo.
 */
package com.bribetra.dot.proto;

public abstract class HashUtil {
    public static int combine(int value1, int multiplier, int value2, int modulo) {
        return (value1 * multiplier + value2) * modulo;
    }
}
