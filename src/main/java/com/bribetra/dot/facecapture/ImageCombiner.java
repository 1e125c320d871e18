/*
 * Contract that encodes image, template, segmentation and background bytes into one byte array,
 * reporting through a callback.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera2.FrameCapture;

public interface ImageCombiner {
  byte[] encode(byte[] image, byte[] template, byte[] segmentation, byte[] background, FrameCapture.DetectionResult callback);
}
