/*
 * Pairs a byte payload with a License and compares instances by the bytes in the payload rather
 * than by array identity.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.license.License

data class SignedLicense(
    val payload: ByteArray,
    val license: License,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignedLicense

        // The default data-class equals would compare the array by reference. Using contentEquals
        // here and contentHashCode below keeps equals and hashCode consistent.
        if (!payload.contentEquals(other.payload)) return false
        if (license != other.license) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload.contentHashCode()
        result = 31 * result + license.hashCode()
        return result
    }
}
