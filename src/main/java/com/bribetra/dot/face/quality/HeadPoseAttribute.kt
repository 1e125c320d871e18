package com.bribetra.dot.face.quality

/**
 * Angle has no default, while isPreconditionsMet defaults to true unless stated otherwise.
 */
data class HeadPoseAttribute(
    /** Head orientation angle along the axis given by the attribute type. */
    val angle: Float,

    /** Are preconditions for this check met? */
    val isPreconditionsMet: Boolean = true
)
