/*
 * Bundles the quality thresholds, allowed face count bounds, optional label, face size range and
 * detection query into one immutable holder.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.autocapture.QualityAttributeThresholds
import com.bribetra.dot.face.detection.FaceDetectionQuery

internal class FaceDetectionSettings(
    val thresholds: QualityAttributeThresholds,
    val minFaces: Int,
    val maxFaces: Int,
    val label: String?,
    val sizeRange: IntervalDouble,
    val query: FaceDetectionQuery
)
