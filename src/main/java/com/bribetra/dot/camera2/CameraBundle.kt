/*
 * Groups a preview format, the bound camera and an optional recorder together.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.Camera
import androidx.camera.video.Recorder

data class CameraBundle(
    val format: PreviewFormat,
    val camera: Camera,
    val recorder: Recorder?,
)
