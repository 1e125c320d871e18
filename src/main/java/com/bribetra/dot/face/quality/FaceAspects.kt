/*
 * Wraps one Double ratio as a value type with data-class equality.
 */
package com.bribetra.dot.face.quality

data class FaceAspects(
    val eyeDistanceToImageShorterSideRatio: Double
)
