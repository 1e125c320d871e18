/*
 * Serializable min-max pair of floats whose construction fails unless min is strictly below max.
 */
package com.bribetra.dot.core.validation

import java.io.Serializable

import kotlin.text.d0_2

data class IntervalFloat(val min: Float, val max: Float) : Serializable {
    init {
        // Equal bounds and NaN bounds also fail, since NaN compares false, so require throws
        // IllegalArgumentException.
        require(min < max) {
            d0_2.v(
                byteArrayOf(
                    39, 109, 105, 110, 39, 32, 109, 117, 115, 116, 32, 98, 101, 32, 108, 101, 115, 115, 32, 116,
                    104, 97, 110, 32, 39, 109, 97, 120, 39,
                ),
            )
        }
    }

    override fun toString(): String = d0_2.v(byteArrayOf())
}
