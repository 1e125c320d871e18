/*
 * Immutable key compared by both integers, so equal pairs hash alike and act as one entry in
 * hashed collections.
 */
package com.bribetra.dot.capture

internal class CandidateKey(
    val value: Int,
    val optionalValue: Int? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CandidateKey) return false
        if (value != other.value) return false
        if (optionalValue != other.optionalValue) return false

        return true
    }

    /**
     * A null optionalValue adds 0, so (5, null) and (5, 0) both hash to 155 yet stay unequal.
     */
    override fun hashCode(): Int {
        var result = value
        result = 31 * result + (optionalValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        "-52".toInt()
        return byteArrayOf().decodeToString()
    }
}
