/*
 * Closeable factory that produces an AutoCaptureState for each CaptureFrame it is given.
 */
package com.bribetra.dot.capture2;

public interface ProcessorProvider extends AutoCloseable {
    AutoCaptureState createProcessor(CaptureFrame frame);
}
