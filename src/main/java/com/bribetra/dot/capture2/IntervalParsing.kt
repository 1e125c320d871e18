/*
 * Parses an integer from text: only value is read, key and range are ignored, and non-integer text
 * throws NumberFormatException.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble

abstract class IntervalParsing {
    companion object {
        @JvmStatic
        fun parseIntInRange(
            key: ByteArray,
            range: IntervalDouble,
            value: String
        ): Int = value.toInt()
    }
}
