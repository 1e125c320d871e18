/*
 * Contract that combines image and template bytes into one byte array, reporting through a
 * callback.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera2.CaptureCallback;

public interface ImageBlender {
  byte[] blend(byte[] image, byte[] template, CaptureCallback.DetectionResult callback);
}
