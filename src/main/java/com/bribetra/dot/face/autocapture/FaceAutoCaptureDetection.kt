/*
 * Packages one frame's pipeline output as an immutable value: the image, an optional face,
 * optional device tilt, detection identifiers, a statistics id and a timestamp. The internal
 * constructor fills it from a PipelineResult.
 */
package com.bribetra.dot.face.autocapture

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.support.RecordId
import com.bribetra.dot.capture2.PipelineResult

/**
 * Face and tilt may be null, so frames without a face or tilt reading still yield a detection.
 */
data class FaceAutoCaptureDetection(val bgrRawImage: BgrRawImage,
                                    val face: FaceDetector.Face?,
                                    val deviceTiltAngles: TiltAngles?,
                                    val validatorIdentifiers: List<String>,
                                    val statistics: RecordId,
                                    val timestampMillis: Long) {

    /**
     * Takes every field from the pipeline result except statistics, which the caller supplies;
     * validatorIdentifiers comes from its detections list.
     */
    internal constructor(sampleProcessorResult: PipelineResult, statistics: RecordId) : this(
            bgrRawImage = sampleProcessorResult.image,
            face = sampleProcessorResult.metadata.face,
            deviceTiltAngles = sampleProcessorResult.metadata.tiltAngles,
            validatorIdentifiers = sampleProcessorResult.detections,
            statistics = statistics,
            timestampMillis = sampleProcessorResult.timestamp)
}
