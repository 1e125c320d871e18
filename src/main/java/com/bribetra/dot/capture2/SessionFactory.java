/*
 * Contract for opening a pipeline session from a frame snapshot; every implementation must also
 * support close.
 */
package com.bribetra.dot.capture2;

public interface SessionFactory extends AutoCloseable {
    PipelineResult openSession(FrameSnapshot4 analysisRequest);
}
