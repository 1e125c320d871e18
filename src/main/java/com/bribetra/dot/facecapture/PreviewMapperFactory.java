/*
 * Contract that derives CropInfo from the frame size, its rotation, the camera size and the
 * preview scale type.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.camera.CameraPreviewScaleType;
import com.bribetra.dot.image.ImageRotation;
import com.bribetra.dot.image.ImageSize;

public interface PreviewMapperFactory {
  CropInfo createPreviewMapper(ImageSize frameSize, ImageRotation rotation, ImageSize cameraSize, CameraPreviewScaleType scaleType);
}
