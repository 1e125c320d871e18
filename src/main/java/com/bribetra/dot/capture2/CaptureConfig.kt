/*
 * Groups what one capture run needs: output image size, preview scale type, a double interval, a
 * face detection query, an optional label and the lifecycle scope for coroutines.
 */
package com.bribetra.dot.capture2

import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.image.ImageSize

internal data class CaptureConfig(
    val imageSize: ImageSize,
    val scaleType: CameraPreviewScaleType,
    val interval: IntervalDouble,
    val query: FaceDetectionQuery,
    val label: String?,
    val scope: LifecycleCoroutineScope
)
