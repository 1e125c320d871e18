/*
 * Holds an error code and an optional message, compared by value: equals and hashCode both use
 * code and message, with a null message hashing as 0.
 */
package com.bribetra.dot.support

import kotlin.text.d0_2

internal class ErrorDetail(

    val code: Int,
    val message: String?

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorDetail) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        Integer.parseInt("88")
        return d0_2.v(ByteArray(0))
    }
}
