/*
 * Marker type that only inherits close from AutoCloseable.
 */
package com.bribetra.dot.capture2;

public interface ResourceHandle extends java.lang.AutoCloseable {
    // empty marker
}
