/*
 * Bundles a timestamp, a BGR image, a FaceCaptureState, detection strings and an optional Handle.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.image.BgrRawImage

internal data class PipelineResult(
    val timestamp: Long,
    val image: BgrRawImage,
    val metadata: FaceCaptureState,
    val detections: List<String>,
    val context: Handle?,
)
