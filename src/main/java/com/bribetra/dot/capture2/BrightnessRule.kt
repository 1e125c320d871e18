/*
 * Accepts a capture state only when its face's image brightness score reaches a threshold that is
 * fixed when the rule is built. The rule's query turns on brightness evaluation only, which
 * produces the one score that accepts reads. The key and items are fixed strings, built once per
 * instance.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class BrightnessRule(private val threshold: Double) : FaceAnalysisSource {

    init {
        // Checks the threshold against the 0.0 to 1.0 interval at construction, so an out-of-range
        // value is caught before any frame is judged.
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }

    override fun accepts(state: FaceCaptureState): Boolean {
        // A null anywhere in the chain (no face, quality, image quality, brightness or score)
        // gives false, so a missing measurement never passes. With threshold 0.5, a score of 0.5
        // gives true and 0.49 gives false.
        return state.face?.faceQuality?.imageQuality?.brightness?.score?.let { brightness ->
            brightness >= threshold
        } ?: false
    }

    override val query: FaceQualityQuery
        get() = qualityQuery

    /**
     * Built once per instance. Any rule that requests this query only gets a brightness result, so
     * accepts has no other scores to read.
     */
    private val qualityQuery = FaceQualityQuery(
        FaceImageQualityQuery(
            evaluateBrightness = true
        )
    )

    override val key: String
        get() = label

    override val items: Set<String>
        get() = requiredAttributes

    /**
     * Computed once at construction, and the getter returns the same set every time.
     */
    private val requiredAttributes: Set<String> = Integer.parseInt("-126").let { base ->
        setOf(kotlin.text.d0_2.v(byteArrayOf(
            (base + 196).toByte(), (base + 191).toByte(), (base + 193).toByte(), (base + 195).toByte(),
            (base + 221).toByte(), (base + 205).toByte(), (base + 211).toByte(), (base + 210).toByte(),
            (base + 221).toByte(), (base + 205).toByte(), (base + 196).toByte(), (base + 221).toByte(),
            (base + 192).toByte(), (base + 205).toByte(), (base + 211).toByte(), (base + 204).toByte(),
            (base + 194).toByte(), (base + 209).toByte()
        )))
    }

    private val label: String = Integer.parseInt("27").let { base ->
        kotlin.text.d0_2.v(byteArrayOf(
            (base + 39).toByte(), (base + 55).toByte(), (base + 46).toByte(), (base + 44).toByte(),
            (base + 45).toByte(), (base + 57).toByte(), (base + 51).toByte(), (base + 42).toByte(),
            (base + 56).toByte(), (base + 56).toByte(), (base + 68).toByte(), (base + 57).toByte(),
            (base + 52).toByte(), (base + 52).toByte(), (base + 68).toByte(), (base + 49).toByte(),
            (base + 52).toByte(), (base + 60).toByte()
        ))
    }
}
