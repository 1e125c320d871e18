/*
 * Contract that builds CropInfo from ImageCaptureConfig settings.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera2.ImageCaptureConfig;

public interface ProcessorProvider {
  CropInfo createProcessor(ImageCaptureConfig settings);
}
