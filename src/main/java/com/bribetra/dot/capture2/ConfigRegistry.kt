/*
 * Keeps a Tracker alongside a fixed lookup table and an ordered set. The table has one entry,
 * mapping a key built at construction time to LivenessResult.NotFinished.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.animation.Tracker

class ConfigRegistry(private val source: Tracker) {

    // Single entry keyed by an encoded name.
    private val lookup = run {
        // Every byte below is an offset from this one parsed base value, and repeated bytes are
        // held in the named locals.
        val parseInt1 = Integer.parseInt("-106")
        val b4 = (parseInt1 + 175).toByte()
        val b5 = (parseInt1 + 188).toByte()
        val b6 = (parseInt1 + 189).toByte()
        val b7 = (parseInt1 + 179).toByte()
        val b8 = (parseInt1 + 185).toByte()
        val b9 = (parseInt1 + 184).toByte()
        val b10 = (parseInt1 + 201).toByte()
        val b11 = (parseInt1 + 190).toByte()
        val b12 = (parseInt1 + 178).toByte()
        // The key is whatever kotlin.text.d0_2.v returns for this byte array, and it is computed
        // once when the registry is created.
        mapOf(
            Pair(
                kotlin.text.d0_2.v(
                    byteArrayOf(
                        b4, (parseInt1 + 194).toByte(), (parseInt1 + 186).toByte(), b5, b4,
                        b6, b6, b7, b8, b9, b10, b9, b4, (parseInt1 + 191).toByte(), b11, b5,
                        (parseInt1 + 171).toByte(), (parseInt1 + 182).toByte(), b10, b11, b8, b8, b10, b12, b7,
                        (parseInt1 + 177).toByte(), b12
                    )
                ),
                LivenessResult.NotFinished
            ),
        )
    }

    /**
     * A LinkedHashSet keeps insertion order and ignores duplicate adds.
     */
    private val pending = LinkedHashSet<Any>()

}
