/*
 * Pairs a byte payload with a timestamp and compares instances by the array's content, not by
 * array identity.
 */
package com.bribetra.dot.camera2

data class TimestampedBytes(
    val data: ByteArray,
    val timestamp: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TimestampedBytes
        // The data class default would compare arrays by reference, so contentEquals is needed
        // here.
        if (!data.contentEquals(other.data)) return false
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        // Combines the content hash with the timestamp so instances that are equal also hash
        // alike.
        return timestamp.hashCode() + data.contentHashCode() * 31
    }

    override fun toString(): String = kotlin.text.d0_2.v(byteArrayOf())
}
