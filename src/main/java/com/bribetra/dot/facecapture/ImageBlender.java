package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera2.FrameCapture;

/**
 * Encodes an image and a template into a single byte array.
 */
public interface ImageBlender {
  byte[] blend(byte[] image, byte[] template, FrameCapture.DetectionResult callback);
}
