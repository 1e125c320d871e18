/*
 * Implements CaptureFactory with a create method that always throws IllegalStateException. The
 * frame argument is never read, so no MultiRangeLivenessSnapshot is ever returned to the caller.
 */
package com.bribetra.dot.capture2

// This factory never produces a snapshot; every call fails.
class UnsupportedFrameProcessor : CaptureFactory {
    override fun create(frame: FrameSnapshot3): MultiRangeLivenessSnapshot {
        // The base is parsed at run time and added to each listed value; the sum is cast to a
        // byte.
        val base = Integer.parseInt("-16")
        val messageBytes = byteArrayOf(
            (base + 101).toByte(), (base + 126).toByte(), (base + 117).toByte(), (base + 136).toByte(),
            (base + 128).toByte(), (base + 117).toByte(), (base + 115).toByte(), (base + 132).toByte(),
            (base + 117).toByte(), (base + 116).toByte(), (base + 48).toByte(), (base + 128).toByte(),
            (base + 130).toByte(), (base + 127).toByte(), (base + 115).toByte(), (base + 117).toByte(),
            (base + 131).toByte(), (base + 131).toByte(), (base + 56).toByte(), (base + 57).toByte(),
            (base + 48).toByte(), (base + 121).toByte(), (base + 126).toByte(), (base + 48).toByte(),
            (base + 86).toByte(), (base + 121).toByte(), (base + 126).toByte(), (base + 121).toByte(),
            (base + 131).toByte(), (base + 120).toByte(), (base + 117).toByte(), (base + 116).toByte(),
            (base + 99).toByte(), (base + 132).toByte(), (base + 113).toByte(), (base + 132).toByte(),
            (base + 117).toByte(), (base + 62).toByte()
        )
        // d0_2.v turns the built bytes into the exception message, and the throw happens on every
        // call.
        throw IllegalStateException(d0_2.v(messageBytes))
    }
}
