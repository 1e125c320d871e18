package com.bribetra.dot.face.quality

/**
 * "Wearables" query requesting evaluations of specified criteria.
 *
 * - [evaluateGlasses] - If set to `true`, the "Wearables:Glasses" will be evaluated.
 * - [evaluateMask] - If set to `true`, the "Wearables:Mask" will be evaluated.
 */
data class WearablesQuery(
    val evaluateGlasses: Boolean = false,
    val evaluateMask: Boolean = false
)
