/*
 * Throws IllegalArgumentException unless the value lies in the closed interval with both ends
 * allowed; NaN fails the first check.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.validation.IntervalDouble

internal object DoubleRangeValidator {
    fun requireInRange(
        value: Double,
        range: IntervalDouble,
    ) {
        require(value >= range.min) { "'value' must be in interval [${range.min}, ${range.max}]" }
        require(value <= range.max) { "'value' must be in interval [${range.min}, ${range.max}]" }
    }
}
