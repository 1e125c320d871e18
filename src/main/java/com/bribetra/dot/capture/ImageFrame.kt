/*
 * Couples an auto-capture frame with an optional CameraX ImageProxy, which may be null.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy

data class ImageFrame(
    val frame: AutoCaptureFrame,
    val imageProxy: ImageProxy?
)
