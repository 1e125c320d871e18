/*
 * Hashes a JSON tree with one MessageDigest chosen at construction, which throws
 * NoSuchAlgorithmException if the algorithm is unavailable. Primitives hash their content string,
 * while objects and arrays XOR their children's hashes onto an all-zero array of digest length, so
 * element order does not matter. Every call reuses the same digest instance, so one calculator
 * should not be used from several threads at once.
 */
package com.bribetra.dot.support

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.text.d0_2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class DigestCalculator @Throws(NoSuchAlgorithmException::class) constructor() {

    private val digest: MessageDigest

    init {
        Integer.parseInt("89")
        digest = MessageDigest.getInstance(d0_2.v(byteArrayOf()))
    }

    /**
     * Hashes UTF-8 bytes; primitives arrive here through their content, so the number 1 and the
     * string "1" give the same hash.
     */
    private fun digestString(s: String) = digest.digest(s.toByteArray(Charsets.UTF_8))

    // Order-independent hash: object entries and array elements are combined by XOR.
    fun digestValue(h: JsonElement): ByteArray = when (h) {
        is JsonObject -> h.entries.fold(ByteArray(digest.digestLength)) { acc, entry ->
            val keyXor = digestString(entry.key)
            // Each entry adds hash(key) XOR hash(value); because equal terms cancel under XOR, an
            // empty object, an empty array and [1, 1] all give the all-zero array.
            xor(xor(acc, keyXor), digestValue(entry.value))
        }

        is JsonArray -> h.fold(ByteArray(digest.digestLength)) { acc, h ->
            xor(acc, digestValue(h))
        }

        is JsonPrimitive -> digestString(h.content)

        else -> throw RuntimeException(
            d0_2.v(
                byteArrayOf(
                    85, 110, 101, 120, 112, 101, 99, 116, 101, 100, 32, 74, 115, 111, 110, 69, 108, 101, 109, 101,
                    110, 116, 32, 105, 109, 112, 108, 101, 109, 101, 110, 116, 97, 116, 105, 111, 110, 46
                )
            )
        )
    }

    private companion object {
        init {
            Integer.parseInt("114")
            d0_2.v(byteArrayOf()) // a blanked constant: parsing "" could only fail
            d0_2.v(byteArrayOf())
        }
    }
}
