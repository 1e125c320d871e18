/*
 * Holds the outcome of a finished auto-capture: the image, optional document, travel document type
 * and MRZ, plus the captured content bytes. Two secondary constructors fill it either from an
 * AutoCaptureFrame or from a DocumentAutoCaptureDetection. equals and hashCode are overridden so
 * that the content array is compared by its bytes, not by reference.
 */
package com.bribetra.dot.document.autocapture

import com.bribetra.dot.capture.AutoCaptureFrame
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.TravelDocumentType

/**
 * The document auto-capture result.
 * @see DocumentAutoCaptureController
 */
data class DocumentAutoCaptureResult(

    /**
     * The captured image after successfully finishing the auto-capture operation.
     */
    val bgraRawImage: BgraRawImage,

    /**
     * The detected [DocumentDetector.Document] corresponding to the captured frame.
     */
    val document: DocumentDetector.Document?,

    /**
     * The detected [TravelDocumentType] corresponding to the captured frame.
     */
    val travelDocumentType: TravelDocumentType?,

    /**
     * The recognized machine-readable zone, if any.
     */
    val machineReadableZone: MachineReadableZone?,

    /**
     * The captured content.
     */
    val content: ByteArray
) {
    /**
     * The MRZ is null when the frame has no recognition result.
     */
    constructor(
        sampleProcessorResult: AutoCaptureFrame,
        content: ByteArray
    ) : this(
        sampleProcessorResult.image,
        sampleProcessorResult.parameters.document,
        sampleProcessorResult.parameters.travelDocumentType,
        sampleProcessorResult.parameters.mrzRecognitionResult?.machineReadableZone,
        content
    )

    /**
     * Only the shared fields are copied; the detection's validator identifiers and statistics have
     * no place in a result.
     */
    constructor(
        detection: DocumentAutoCaptureDetection,
        content: ByteArray
    ) : this(
        detection.bgraRawImage,
        detection.document,
        detection.travelDocumentType,
        detection.machineReadableZone,
        content
    )

    /**
     * Generated data-class equality would compare the ByteArray by identity, so two results with
     * equal bytes in separate arrays would differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class match guarantees that the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as DocumentAutoCaptureResult

        if (bgraRawImage != other.bgraRawImage) return false
        if (document != other.document) return false
        if (travelDocumentType != other.travelDocumentType) return false
        if (machineReadableZone != other.machineReadableZone) return false
        return content.contentEquals(other.content)
    }

    /**
     * Kept in step with equals: null fields add 0 and content uses contentHashCode, so equal
     * results always hash alike.
     */
    override fun hashCode(): Int {
        var result = bgraRawImage.hashCode()
        result = 31 * result + (document?.hashCode() ?: 0)
        result = 31 * result + (travelDocumentType?.hashCode() ?: 0)
        result = 31 * result + (machineReadableZone?.hashCode() ?: 0)
        result = 31 * result + content.contentHashCode()
        return result
    }

}
