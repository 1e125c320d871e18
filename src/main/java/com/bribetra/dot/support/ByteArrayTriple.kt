/*
 * Holds three byte arrays and gives them value semantics: equality and hashing compare array
 * contents rather than array references, so triples built from separate arrays with equal bytes
 * are equal and hash alike.
 */
package com.bribetra.dot.support

import kotlin.text.d0_2

class ByteArrayTriple(
    val first: ByteArray,
    val second: ByteArray,
    val third: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as ByteArrayTriple

        if (!first.contentEquals(other.first)) return false
        if (!second.contentEquals(other.second)) return false
        if (!third.contentEquals(other.third)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses content hashes of all three arrays, matching what equals compares.
        var result = first.contentHashCode()
        result = 31 * result + second.contentHashCode()
        result = 31 * result + third.contentHashCode()
        return result
    }

    override fun toString(): String {
        Integer.parseInt("-60")
        return d0_2.v(ByteArray(0))
    }
}
