package com.bribetra.dot.face.quality

/**
 * Each group is non-null and defaults to a fresh instance, so callers can reach nested fields
 * without checking the group for null.
 */
data class FaceQuality(
    /** Face image quality attributes describing properties of a face image. */
    val imageQuality: FaceImageQuality = FaceImageQuality(),

    /** Face head pose attributes containing angle data of head orientation */
    val headPose: HeadPose = HeadPose(),

    /** Face wearables attributes containing insight on presence of wearables. */
    val wearables: Wearables = Wearables(),

    val expression: Expression = Expression(EyesExpression(), null, null)
)
