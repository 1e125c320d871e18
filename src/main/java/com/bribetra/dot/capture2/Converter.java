/*
 * Contract that turns one FrameRequest into one FaceEntry.
 */
package com.bribetra.dot.capture2;

public interface Converter {
    FaceEntry convert(FrameRequest request);
}
