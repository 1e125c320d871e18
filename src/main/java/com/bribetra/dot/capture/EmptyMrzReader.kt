/*
 * Serves as a no-op MRZ reader that ignores the image, document and type it receives.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.document.mrz.MrzReader
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.mrz.TravelDocumentType

/**
 * MRZ reader that always returns an empty result.
 */
class EmptyMrzReader : MrzReader {

    override fun readMrz(
        image: BgraRawImage,
        document: DocumentDetector.Document,
        type: TravelDocumentType?
    ): MrzReader.Result = MrzReader.Result()

    /**
     * Holds no resources, so closing it from CaptureSession.close does nothing.
     */
    override fun close() {
    }
}
