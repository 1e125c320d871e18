/*
 * Immutable value holding an image's brightness, sharpness and hotspots score.
 */
package com.bribetra.dot.document.image

data class ImageParameters(
    val brightness: Double,
    val sharpness: Double,
    val hotspotsScore: Double
)
