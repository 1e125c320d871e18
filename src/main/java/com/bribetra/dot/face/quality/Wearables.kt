package com.bribetra.dot.face.quality

/**
 * "Wearables" evaluation result.
 *
 * - [glasses] - Evaluation of "Wearables:Glasses".
 * - [mask] - Evaluation of "Wearables:Mask".
 */
data class Wearables(
    val glasses: FaceAttribute? = null,
    val mask: FaceAttribute? = null
)
