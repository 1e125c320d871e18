/*
 * Holds face expression results: per-eye attributes plus optional mouth and neutral attributes,
 * compared by value.
 */
package com.bribetra.dot.face.quality

class Expression(
    val eyes: EyesExpression,
    val mouth: FaceAttribute?,
    val neutral: FaceAttribute?
) {
    /**
     * Uses an is check, so equality rests only on the three fields, and a null mouth or neutral
     * matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Expression) return false

        if (eyes != other.eyes) return false
        if (mouth != other.mouth) return false
        if (neutral != other.neutral) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eyes.hashCode()
        // Null attributes hash as 0, consistent with equals.
        result = 31 * result + (mouth?.hashCode() ?: 0)
        result = 31 * result + (neutral?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Expression(eyes=$eyes, mouth=$mouth, neutral=$neutral)"
    }
}
