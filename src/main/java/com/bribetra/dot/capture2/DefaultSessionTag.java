/*
 * A SessionTag that declares no members of its own, shared through one static INSTANCE.
 */
package com.bribetra.dot.capture2;

public final class DefaultSessionTag implements SessionTag {
    public static final DefaultSessionTag INSTANCE = new DefaultSessionTag();
}
