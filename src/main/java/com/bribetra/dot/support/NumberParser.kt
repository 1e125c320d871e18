/*
 * Returns s parsed as Int, throwing NumberFormatException when not numeric.
 */
package com.bribetra.dot.support

internal object NumberParser {
    fun parseNumber(
        byteArray: ByteArray,
        value: String,
        s: String,
    ): Int = s.toInt()
}
