/*
 * Serializable min-max pair of doubles that requires min below max.
 */
package com.bribetra.dot.core.validation

import java.io.Serializable

data class IntervalDouble(val min: Double, val max: Double) : Serializable {
    init {
        require(min < max) { "'min' must be less than 'max'" }
    }
}
