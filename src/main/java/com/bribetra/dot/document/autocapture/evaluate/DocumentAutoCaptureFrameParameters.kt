/*
 * Bundles one frame's inputs for the validators. Each validator shown reads only document, and a
 * null document makes each of them fail.
 */
package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.mrz.TravelDocumentType

data class DocumentAutoCaptureFrameParameters(
    val detectionAreaImageSize: ImageSize,
    val document: DocumentDetector.Document?,
    val travelDocumentType: TravelDocumentType?,
    val mrzRecognitionResult: MrzRecognitionResult?
)
