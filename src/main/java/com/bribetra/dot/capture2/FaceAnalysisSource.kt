package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.FaceQualityQuery

/**
 * A face auto-capture check: its [key], the keys of the checks it depends on ([items]), the face
 * quality it needs evaluated ([query]) and whether a frame passes it ([accepts]).
 */
interface FaceAnalysisSource {
    val key: String
    val items: Set<*>
    val query: FaceQualityQuery

    fun accepts(state: FaceCaptureState): Boolean
}
