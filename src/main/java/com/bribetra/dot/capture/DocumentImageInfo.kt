/*
 * Holds a detected document's image parameters together with its detection confidence.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.document.image.ImageParameters

data class DocumentImageInfo(
    val image: ImageParameters,
    val confidence: Double
)
