/*
 * Checks that a float lies within an inclusive interval and throws IllegalArgumentException
 * otherwise.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.validation.IntervalFloat

object RangeValidator {
    @JvmStatic
    fun checkInInterval(value: Float, interval: IntervalFloat) {
        // NaN fails both comparisons, so it is rejected here. For the interval [0, 1], the value
        // 1.0 passes and 1.01 fails the second check.
        require(value >= interval.min) {
            "'value' must be in interval [" + interval.min + ", " + interval.max + "]"
        }
        require(value <= interval.max) {
            "'value' must be in interval [" + interval.min + ", " + interval.max + "]"
        }
    }
}
