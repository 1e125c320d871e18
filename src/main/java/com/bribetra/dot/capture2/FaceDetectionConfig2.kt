/*
 * Holds the settings for face detection as an immutable data class and checks them while it is
 * being built, so no instance with bad values can exist. Construction first passes the source list
 * to DependencyValidator and then checks two numeric ranges, throwing IllegalArgumentException on
 * the first one that fails. Because copy goes through the same constructor, a copied instance is
 * checked again. A companion object supplies the default interval and one shared placeholder
 * instance.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

/**
 * Configuration for face detection.
 *
 * @property domain Android context
 * @property expectedCount items checked by [DependencyValidator]
 * @property finalFrameDelay must be at least 1
 * @property detectionTimeoutMillis must not be negative
 */
data class FaceDetectionConfig2(
    val domain: Context,
    val expectedCount: List<FaceAnalysisSource>,
    val failure: IntervalDouble = DEFAULT_INTERVAL,
    val finalFrameDelay: Int = 2,
    val detectionTimeoutMillis: Int = 2000,
    val minQuality: RectangleDouble?,
    val assertion: FaceDetectionQuery = FaceDetectionQuery(),
    val snapshot: String? = null,

) {
    /**
     * The order matters: a dependency problem in expectedCount surfaces before either range check.
     * Each require builds its message only when its condition fails, so the byte arrays below cost
     * nothing on valid input.
     */
    init {
        DependencyValidator.checkDependencies(expectedCount)

        // The lower bound is 1: the default of 2 passes, while 0 or any negative value throws.
        require(finalFrameDelay >= 1) {
            val parseInt2 = Integer.parseInt("109")
            val b8 = (parseInt2 - 70).toByte()
            val b9 = parseInt2.toByte()
            val b10 = (parseInt2 - 4).toByte()
            val b11 = (parseInt2 + 1).toByte()
            val b12 = (parseInt2 - 12).toByte()
            val b13 = (parseInt2 - 1).toByte()
            val b14 = (parseInt2 - 9).toByte()
            val b15 = (parseInt2 + 5).toByte()
            val b16 = (parseInt2 - 8).toByte()
            val b17 = (parseInt2 + 6).toByte()
            val b18 = (parseInt2 + 2).toByte()
            val b19 = (parseInt2 - 26).toByte()
            val b20 = (parseInt2 + 7).toByte()
            val b21 = (parseInt2 - 77).toByte()
            val b22 = (parseInt2 + 8).toByte()
            kotlin.text.d0_2.v(
                byteArrayOf(
                    b8, b9, b10, b11, (parseInt2 - 23).toByte(), b12, b13, b10, b14,
                    (parseInt2 - 39).toByte(), b15, b12, b9, b16, b17, (parseInt2 - 36).toByte(), b11,
                    (parseInt2 - 27).toByte(), b18, (parseInt2 + 10).toByte(), (parseInt2 - 25).toByte(), b18, b19,
                    b20, b12, b15, b20, (parseInt2 - 42).toByte(), b12, b11, b14, b10, b14, b12, b20, b16, b19, b16,
                    b13, b16, (parseInt2 - 10).toByte(), b20, b10, b18, b11, b8, b21, b9, b22, b17, b20, b21,
                    (parseInt2 - 11).toByte(), b16, b21, (parseInt2 - 6).toByte(), b15, b16, b12, b20, b16, b15, b21,
                    b20, (parseInt2 - 5).toByte(), b12, b11, b21, b18, b15, b21, b16, (parseInt2 + 4).toByte(), b22,
                    b12, b13, b21, b20, b18, b21, b8, (parseInt2 - 60).toByte(), b8, (parseInt2 - 63).toByte()
                )
            )
        }

        // Zero is accepted here and only negative values throw. For example, the default of 2000
        // passes and -1 fails.
        require(detectionTimeoutMillis >= 0) {
            val parseInt2 = Integer.parseInt("102")
            val b8 = (parseInt2 - 63).toByte()
            val b9 = (parseInt2 - 3).toByte()
            val b10 = (parseInt2 - 5).toByte()
            val b11 = (parseInt2 + 8).toByte()
            val b12 = (parseInt2 - 2).toByte()
            val b13 = (parseInt2 + 3).toByte()
            val b14 = (parseInt2 + 14).toByte()
            val b15 = (parseInt2 - 1).toByte()
            val b16 = (parseInt2 + 6).toByte()
            val b17 = (parseInt2 + 9).toByte()
            val b18 = (parseInt2 + 15).toByte()
            val b19 = (parseInt2 + 12).toByte()
            val b20 = (parseInt2 + 13).toByte()
            val b21 = (parseInt2 - 70).toByte()
            kotlin.text.d0_2.v(
                byteArrayOf(
                    b8, b9, b10, b11, b12, b13, b12, b10, b14, b15,
                    (parseInt2 - 19).toByte(), b15, b16, b15, b9, b14, b13, b17, b11, (parseInt2 - 34).toByte(), b18,
                    b19, b10, b14, b13, b17, b11, (parseInt2 - 25).toByte(), b13, b16, b16, b13, b20, b8, b21,
                    (parseInt2 + 7).toByte(), b18, b20, b14, b21, (parseInt2 - 4).toByte(), b15, b21,
                    (parseInt2 + 1).toByte(), b19, b15, b10, b14, b15, b19, b21, b14, (parseInt2 + 2).toByte(), b10,
                    b11, b21, b17, b19, b21, b15, (parseInt2 + 11).toByte(), b18, b10, b16, b21, b14, b17, b21, b8,
                    (parseInt2 - 54).toByte(), b8, (parseInt2 - 56).toByte()
                )
            )
        }
    }

    /**
     * Overriding toString replaces the data-class version, so the printed form never lists the
     * fields, including the Context. The text returned is whatever kotlin.text.d0_2.v gives for an
     * empty byte array.
     */
    override fun toString(): String = kotlin.text.d0_2.v(ByteArray(0))

    /**
     * Both values are created once, when the class is loaded. DEFAULT_INTERVAL (0.1 to 0.3) is the
     * default for failure, so every config built without that argument shares this one instance.
     */
    companion object {
        /**  @suppress*/
        val DEFAULT_INTERVAL = IntervalDouble(0.1, 0.3)

        /**  @suppress*/
        val DEFAULT_LISTENER = DocumentPlaceholder()
    }
}
