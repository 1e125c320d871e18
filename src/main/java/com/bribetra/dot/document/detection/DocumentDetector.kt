/*
 * Contract for finding documents in a BGRA raw image. detect takes a limit that defaults to 1 and
 * returns Document entries with position, confidence, width-to-height ratio and image parameters.
 */
package com.bribetra.dot.document.detection

import com.bribetra.dot.document.autocapture.DetectionPosition
import com.bribetra.dot.document.image.ImageParameters
import com.bribetra.dot.image.BgraRawImage

interface DocumentDetector {

    data class Document(
        val position: DetectionPosition,
        val confidence: Double,
        val widthToHeightRatio: Double,
        val imageParameters: ImageParameters
    )

    fun detect(bgraRawImage: BgraRawImage, limit: Int = 1): List<Document>
}
