/*
 * Holds an integer value with an optional extra integer.
 */
package com.bribetra.dot.capture2

/**
 * Java callers can leave out the extra value, which then defaults to null.
 */
data class IntKey @JvmOverloads constructor(
    val value: Int,
    val extra: Int? = null,
) {
    override fun toString(): String = ""
}
