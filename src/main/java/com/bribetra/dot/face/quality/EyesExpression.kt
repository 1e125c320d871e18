/*
 * Holds optional per-eye attributes; null means no result for that eye.
 */
package com.bribetra.dot.face.quality

data class EyesExpression(
    val rightEye: FaceAttribute? = null,
    val leftEye: FaceAttribute? = null
)
