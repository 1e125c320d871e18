/*
 * A ResultCallback that declares no members of its own, shared through one static INSTANCE.
 */
package com.bribetra.dot.capture2;

public final class DefaultResultCallback implements ResultCallback {
    public static final DefaultResultCallback INSTANCE = new DefaultResultCallback();
}
