package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.document.mrz.MrzReader
import com.bribetra.dot.sam.bridge.ImageCropperApi

/**
 * Holds the detector, MRZ reader and options of a single autocapture session.
 *
 * Closing the session closes the MRZ reader.
 */
internal class CaptureSession(
    val cropBounds: RectangleDouble?,
    val frameSource: ImageCropperApi,
    val detector: DocumentDetector,
    val mrzReader: MrzReader,
    val options: DetectionOptions,
) : AutoCloseable {

    override fun close() {
        mrzReader.close()
    }
}
