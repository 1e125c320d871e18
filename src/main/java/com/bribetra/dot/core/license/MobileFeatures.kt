/*
 * Holds two optional license flags as a kotlinx-serializable value that is compared and hashed by
 * both flags rather than by identity.
 */
package com.bribetra.dot.core.license

import kotlin.text.d0_2

import kotlinx.serialization.Serializable

/**
 * Both flags default to null, so a flag missing from serialized input stays null.
 */
@Serializable
class MobileFeatures(
    val primaryFlag: Boolean? = null,
    val secondaryFlag: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileFeatures) return false

        if (primaryFlag != other.primaryFlag) return false
        if (secondaryFlag != other.secondaryFlag) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag contributes 0; for example, both flags null gives 31 * 0 + 0 = 0.
        var result = primaryFlag?.hashCode() ?: 0
        result = 31 * result + (secondaryFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        Integer.parseInt("125")
        return d0_2.v(byteArrayOf())
    }
}
