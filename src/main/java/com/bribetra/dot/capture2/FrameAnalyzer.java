/*
 * Contract for a frame consumer that can be reset, given an ImageCaptureConfig callback and fed
 * ImageProxy frames.
 */
package com.bribetra.dot.capture2;

import androidx.camera.core.ImageProxy;

import com.bribetra.dot.camera2.ImageCaptureConfig;

public interface FrameAnalyzer {
    void reset();
    void setCallback(ImageCaptureConfig config);
    void analyze(ImageProxy proxy);
}
