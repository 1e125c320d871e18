/*
 * Splits string values longer than 198 characters across numbered keys, so that no single value is
 * longer than that.
 */
package com.syvonix.util

import androidx.collection.ArrayMap

object MapSplitter {
    fun splitLongValues(inputMap: ArrayMap<String, String>): Map<String, String> {
            try {
                val result = mutableMapOf<String, String>()
                val safeLength = 198
                inputMap.entries.forEach { entry ->
                    val key = entry.key
                    val value = entry.value

                    if (value != null && value.length > safeLength) {
                        // Example: a 400-character value under key k gives 3 chunks, k1 and k2
                        // with 198 characters each and k3 with 4. The key k itself is not kept.
                        val chunks = Math.ceil(value.length.toDouble() / safeLength).toInt()
                        for (i in 0 until chunks) {
                            val start = i * safeLength
                            val end = minOf((i + 1) * safeLength, value.length)
                            result["$key${i + 1}"] = value.substring(start, end)
                        }
                    } else {
                        result[key] = value
                    }
                }
                return result
            } catch (e: Exception) {
                return inputMap
            }

    }
}
