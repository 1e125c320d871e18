/*
 * Seven flags, one per property of FaceImageQuality; all default to false, so a default instance
 * selects no image-quality property.
 */
package com.bribetra.dot.face.quality

data class FaceImageQualityQuery(
    val evaluateSharpness: Boolean = false,
    val evaluateBrightness: Boolean = false,
    val evaluateContrast: Boolean = false,
    val evaluateUniqueIntensityLevels: Boolean = false,
    val evaluateShadow: Boolean = false,
    val evaluateSpecularity: Boolean = false,
    val evaluateBackgroundUniformity: Boolean = false
)
