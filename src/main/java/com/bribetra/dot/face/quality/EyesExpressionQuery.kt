/*
 * Flags which eyes to evaluate, both off by default, with equality and hashing built from those
 * two flags only.
 */
package com.bribetra.dot.face.quality

class EyesExpressionQuery(
    val evaluateRightEye: Boolean = false,
    val evaluateLeftEye: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EyesExpressionQuery) return false

        if (evaluateRightEye != other.evaluateRightEye) return false
        if (evaluateLeftEye != other.evaluateLeftEye) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: right on and left off gives 1*31+0 = 31, while right off and left on gives
        // 0*31+1 = 1, so the two cases differ.
        var result = if (evaluateRightEye) 1 else 0
        result = 31 * result + (if (evaluateLeftEye) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EyesExpressionQuery(evaluateRightEye=$evaluateRightEye, evaluateLeftEye=$evaluateLeftEye)"
    }
}
