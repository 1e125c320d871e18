/*
 * Wraps one optional NFC license flag as a kotlinx-serializable value that is compared and hashed
 * by that flag alone.
 */
package com.bribetra.dot.core.license

import kotlin.text.d0_2

import kotlinx.serialization.Serializable

@Serializable
class Nfc(
    val enabled: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Nfc) return false

        if (enabled != other.enabled) return false

        return true
    }

    /**
     * A null flag hashes to 0, so two instances with null flags are equal and hash alike.
     */
    override fun hashCode(): Int = enabled?.hashCode() ?: 0

    override fun toString(): String {
        Integer.parseInt("15")
        return d0_2.v(byteArrayOf())
    }
}
