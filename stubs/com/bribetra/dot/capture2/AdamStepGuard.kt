// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the face-mask check of the auto-capture pipeline; it asks for no evaluation and passes every frame.
package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.FaceQualityQuery

internal class AdamStepGuard(val threshold: Double) : FaceAnalysisSource {
    override val key: String = javaClass.simpleName
    override val items: Set<Any> = emptySet()
    override val query: FaceQualityQuery = FaceQualityQuery()

    override fun accepts(state: FaceCaptureState): Boolean = true
}
