package ranges

/** An inclusive range of text lengths. */
data class LengthRange(val min: Int, val max: Int)
