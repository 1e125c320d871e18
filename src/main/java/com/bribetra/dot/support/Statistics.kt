/*
 * Computes the median of a list of doubles and throws IllegalArgumentException when the list is
 * empty.
 */
package com.bribetra.dot.support

import kotlin.text.d0_2

/**
 * Sorts first, then takes the middle at size / 2; for example, [3.0, 1.0, 2.0] sorts to [1.0, 2.0,
 * 3.0], and index 1 gives 2.0.
 */
private fun List<Double>.median(): Double = sorted().medianAtIndex(size / 2)

/**
 * For even sizes it averages the two middle items, so [1.0, 2.0, 3.0, 4.0] at index 2 gives (2.0 +
 * 3.0) / 2.0 = 2.5.
 */
private fun List<Double>.medianAtIndex(index: Int): Double =
    if (hasEvenSize()) {
        (this[index - 1] + this[index]) / 2.0
    } else {
        this[index]
    }

private fun List<Double>.hasEvenSize(): Boolean =
    size % 2 == 0

fun List<Double>.medianOrThrow(): Double {
    // The guard is needed because on an empty list the index would be 0 and the even branch would
    // read this[-1].
    if (isNotEmpty()) {
        return median()
    } else {
        run {
            val offset = Integer.parseInt("-81")
            d0_2.v(
                byteArrayOf(
                    (offset + 151).toByte(), (offset + 178).toByte(), (offset + 186).toByte(),
                    (offset + 189).toByte(), (offset + 182).toByte(), (offset + 181).toByte(),
                    (offset + 113).toByte(), (offset + 195).toByte(), (offset + 182).toByte(),
                    (offset + 194).toByte(), (offset + 198).toByte(), (offset + 186).toByte(),
                    (offset + 195).toByte(), (offset + 182).toByte(), (offset + 190).toByte(),
                    (offset + 182).toByte(), (offset + 191).toByte(), (offset + 197).toByte(),
                    (offset + 127).toByte(),
                )
            )
        }.let {
            throw IllegalArgumentException(it.toString())
        }
    }
}
