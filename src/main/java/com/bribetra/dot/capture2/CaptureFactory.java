/*
 * Contract for a single step that produces a LivenessOutput from a LivenessInput.
 */
package com.bribetra.dot.capture2;

public interface CaptureFactory {
    LivenessOutput create(LivenessInput request);
}
