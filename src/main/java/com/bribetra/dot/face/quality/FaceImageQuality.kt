/*
 * Holds seven optional image-quality results, one per property such as sharpness or shadow; each
 * defaults to null when not supplied.
 */
package com.bribetra.dot.face.quality

data class FaceImageQuality(
    val sharpness: FaceAttribute? = null,

    val brightness: FaceAttribute? = null,

    val contrast: FaceAttribute? = null,

    val uniqueIntensityLevels: FaceAttribute? = null,

    val shadow: FaceAttribute? = null,

    val specularity: FaceAttribute? = null,

    val backgroundUniformity: FaceAttribute? = null
)
