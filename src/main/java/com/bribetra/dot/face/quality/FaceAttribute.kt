/*
 * Pairs a score with a preconditions flag that defaults to true.
 */
package com.bribetra.dot.face.quality

data class FaceAttribute(
    val score: Double,
    val isPreconditionsMet: Boolean = true
)
