package math

import kotlin.math.roundToInt

/** Rounds sizes in pixels to whole pixels. */
object MathRounder {
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
