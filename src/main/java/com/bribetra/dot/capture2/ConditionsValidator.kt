package com.bribetra.dot.capture2

import com.bribetra.iface.ConditionsInfo

/** Utility for validating image evaluation conditions */
internal object ConditionsValidator {

    /**
     * Validates image conditions over the condition string
     *
     * @param handle image handle
     * @param conditions conditions to check
     * @return true if image is valid according to the conditions
     */
    fun isSatisfied(handle: Handle, conditions: String): Boolean {
        (handle as FaceAttributeSource)
        val conditionsInfo: Array<ConditionsInfo> = handle.face.evaluateConditionsFailFast(conditions)

        return conditionsInfo.all {
            it.isEvaluated && it.value >= it.rangeMin && it.value <= it.rangeMax
        }
    }
}
