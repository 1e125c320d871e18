/*
 * Something that can be started and stopped; this interface sets no rules on call order or
 * repeats.
 */
package com.bribetra.dot.support;

public interface Service {
    void start();

    void stop();
}
