/*
 * Serializable settings value that pairs a Threshold with a ratio fixed at 0.25.
 */
package com.bribetra.dot.capture2

import java.io.Serializable

class ScanSettings : Serializable {
    @JvmField
    val registry: Threshold = Threshold()

    @JvmField
    val ratio: Double = 0.25

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanSettings) return false
        if (registry != other.registry) return false
        // Uses compareTo, not ==, so NaN equals NaN and 0.0 differs from -0.0. This matches
        // Double.hashCode, so equal objects hash alike.
        if (ratio.compareTo(other.ratio) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = registry.hashCode()
        result = 31 * result + ratio.hashCode()
        return result
    }

    /**
     * Returns an empty string and shows neither field.
     */
    override fun toString(): String {
        return ""
    }
}
