/*
 * XORs two byte arrays index by index and truncates to the shorter one, so sizes 3 and 5 give 3
 * bytes.
 */
package com.bribetra.dot.support

import kotlin.experimental.xor
import kotlin.math.min

fun xor(a: ByteArray, b: ByteArray): ByteArray {
    val size = min(a.size, b.size)

    return List(size) { index ->
        a[index] xor b[index]
    }.toByteArray()
}
