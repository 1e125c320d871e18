/*
 * Selects which expression attributes to evaluate. Every flag defaults to off, including both eye
 * flags in the default EyesExpressionQuery, so a default query requests nothing.
 */
package com.bribetra.dot.face.quality

class ExpressionQuery(
    val eyes: EyesExpressionQuery = EyesExpressionQuery(),
    val evaluateMouth: Boolean = false,
    val evaluateNeutral: Boolean = false
) {
    /**
     * Queries are equal when the nested eye query and both flags match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpressionQuery) return false

        if (eyes != other.eyes) return false
        if (evaluateMouth != other.evaluateMouth) return false
        if (evaluateNeutral != other.evaluateNeutral) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eyes.hashCode()
        // Booleans hash as 1 or 0, so queries with identical flags give identical hashes.
        result = 31 * result + (if (evaluateMouth) 1 else 0)
        result = 31 * result + (if (evaluateNeutral) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ExpressionQuery(eyes=$eyes, evaluateMouth=$evaluateMouth, evaluateNeutral=$evaluateNeutral)"
    }
}
