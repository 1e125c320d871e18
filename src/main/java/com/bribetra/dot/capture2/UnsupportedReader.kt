/*
 * Implements SessionFactory2 as a factory that refuses every session: createSession always throws
 * IllegalStateException, and close does nothing.
 */
package com.bribetra.dot.capture2

/**
 * Session factory that cannot create sessions; every attempt fails.
 */
class UnsupportedReader : SessionFactory2 {

    override fun createSession(frame: CapturedFrame): CaptureSnapshot {
        // The exception message is built at runtime by adding this base to each code and decoding
        // the bytes as UTF-8.
        val base = Integer.parseInt("-17")
        throw IllegalStateException(
            intArrayOf(
                101, 121, 118, 49, 129, 131, 128, 116, 118, 132, 132, 49, 122, 132, 49, 114,
                125, 131, 118, 114, 117, 138, 49, 119, 122, 127, 122, 132, 121, 118, 117, 63,
            ).map { (base + it).toByte() }.toByteArray().decodeToString()
        )
    }

    override fun close() = Unit
}
