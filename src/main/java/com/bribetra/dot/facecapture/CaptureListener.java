/*
 * Contract that takes ImageCaptureConfig settings, is started, then receives CameraX ImageProxy
 * frames through processImage.
 */
package com.bribetra.dot.facecapture;

import androidx.camera.core.ImageProxy;
import com.bribetra.dot.camera2.ImageCaptureConfig;

public interface CaptureListener {
  void setSettings(ImageCaptureConfig config);

  void start();

  void processImage(ImageProxy image);
}
