/*
 * Bundles the data from one processed frame: the image, the optional detected document, travel
 * document type and MRZ, the validator identifier list and a statistics record. The secondary
 * constructor fills all of these from an AutoCaptureFrame.
 */
package com.bribetra.dot.document.autocapture

import com.bribetra.dot.capture.AutoCaptureFrame
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.TravelDocumentType
import com.bribetra.dot.support.RecordId

/**
 * Detection data of a single processed frame.
 */
data class DocumentAutoCaptureDetection(
    val bgraRawImage: BgraRawImage,
    val document: DocumentDetector.Document?,
    val travelDocumentType: TravelDocumentType?,
    val machineReadableZone: MachineReadableZone?,
    val validatorIdentifiers: List<String>,
    val statistics: RecordId
) {
    /**
     * The MRZ is null whenever the frame has no MRZ recognition result, and the frame's `frames`
     * value becomes validatorIdentifiers.
     */
    constructor(sampleProcessorResult: AutoCaptureFrame, statistics: RecordId) : this(
        sampleProcessorResult.image,
        sampleProcessorResult.parameters.document,
        sampleProcessorResult.parameters.travelDocumentType,
        sampleProcessorResult.parameters.mrzRecognitionResult?.machineReadableZone,
        sampleProcessorResult.frames,
        statistics
    )
}
