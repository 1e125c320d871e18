/*
 * Groups everything one face detection call needs into a single value with read-only properties.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

/**
 * Only the tag may be null; every other property must be supplied.
 */
data class FaceDetectionRequest(
    val context: Context,
    val interval: IntervalDouble,
    val rectangle: RectangleDouble,
    val region: ScanSettings,
    val query: FaceDetectionQuery,
    val tag: String?,
)
