/*
 * Closeable factory that builds a CaptureSnapshot for each CapturedFrame.
 */
package com.bribetra.dot.capture2;

public interface SessionFactory2 extends AutoCloseable {
    CaptureSnapshot createSession(CapturedFrame frame);
}
