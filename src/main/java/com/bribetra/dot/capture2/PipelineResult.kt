package com.bribetra.dot.capture2

import com.bribetra.dot.image.BgrRawImage

internal data class PipelineResult(
    val timestamp: Long,
    val image: BgrRawImage,
    val metadata: FrameMetadata,
    val detections: List<*>,
    val context: Handle?,
)
