package com.bribetra.dot.support

import kotlin.text.d0_2

/**
 * Simple stop watch to measure elapsed time
 *
 * @property clock an action that returns current time in millis
 * @constructor creates a timer with clock
 */
class ElapsedTimer(
    val clock: () -> Long = { System.currentTimeMillis() }
) {

    var startTime: Long = 0

    /**
     * Computes the elapsed time since timer was started
     *
     * @return elapsed time in millis
     */
    fun elapsedMillis(): Long {
        if (startTime > 0) {
            return clock() - startTime
        }
        val seed = Integer.parseInt("25")
        throw IllegalStateException(
            d0_2.v(
                byteArrayOf(
                    (seed + 75).toByte(), (seed + 92).toByte(), (seed + 89).toByte(), (seed + 72).toByte(),
                    (seed + 91).toByte(), (seed + 80).toByte(), (seed + 86).toByte(), (seed + 85).toByte(),
                    (seed + 7).toByte(), (seed + 91).toByte(), (seed + 89).toByte(), (seed + 72).toByte(),
                    (seed + 74).toByte(), (seed + 82).toByte(), (seed + 76).toByte(), (seed + 89).toByte(),
                    (seed + 7).toByte(), (seed + 80).toByte(), (seed + 90).toByte(), (seed + 7).toByte(),
                    (seed + 85).toByte(), (seed + 86).toByte(), (seed + 91).toByte(), (seed + 7).toByte(),
                    (seed + 90).toByte(), (seed + 91).toByte(), (seed + 72).toByte(), (seed + 89).toByte(),
                    (seed + 76).toByte(), (seed + 75).toByte()
                )
            )
        )
    }

    /**
     * Starts the elapsed time
     */
    fun start() {
        startTime = clock()
    }
}
