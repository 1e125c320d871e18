package com.bribetra.dot.capture2

import com.bribetra.iface.IFaceException

/**
 * Weighted scoring engine: applies AttributeRules.rules to an extracted
 * Handle and returns a single score.
 *
 * Formula:
 *   score = Σ(weight_i × confidence_i) / Σ(confidence_i)
 *
 * An attribute that cannot be read fails the whole computation with an
 * IllegalArgumentException.
 */
class ScoreCalculator {

    val entries: Collection<FaceAttributeResult> = AttributeRules.rules
    val weigher = PipelineHolder()
    val normalizer = DocumentPlaceholderTwo()

    fun computeScore(handle: Handle): Double {
        // Map every rule entry to its weighted attribute.
        val weighted = entries.map { entry ->
            val attribute = try {
                val rawScore = (handle as FaceAttributeSource).getAttribute(entry.attributeId)
                val emittedValue = entry.position.normalize(rawScore, entry.attribute)
                WeightedAttribute(entry, emittedValue)
            } catch (e: IFaceException) {
                null
            }
            requireNotNull(attribute) {
                val key = Integer.parseInt("43")
                byteArrayOf(
                    (key + 39).toByte(), (key + 58).toByte(), (key + 70).toByte(), (key + 74).toByte(),
                    (key + 62).toByte(), (key + 71).toByte(), (key + 58).toByte(), (key + 57).toByte(),
                    (key - 11).toByte(), (key + 75).toByte(), (key + 54).toByte(), (key + 65).toByte(),
                    (key + 74).toByte(), (key + 58).toByte(), (key - 11).toByte(), (key + 76).toByte(),
                    (key + 54).toByte(), (key + 72).toByte(), (key - 11).toByte(), (key + 67).toByte(),
                    (key + 74).toByte(), (key + 65).toByte(), (key + 65).toByte(), (key + 3).toByte(),
                ).decodeToString()
            }
        }

        // Sum confidences; guard against divide-by-zero.
        val denominator = weighted.map { attribute -> attribute.source.confidence }.sum()
        if (denominator.compareTo(0.0) == 0) return 0.0

        // Numerator: Σ(weight × confidence).
        val numerator = weighted.sumOf { (source, weight) -> weight * source.confidence }
        return numerator / denominator
    }
}
