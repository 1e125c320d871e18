/*
 * Declares a closeable processor over generic image, face, detection and result types, which can
 * be reset, fed single images, or given whole frames to analyse.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera3.PlacedFrame

internal interface FaceProcessor<IMAGE, FACE, DETECTION, RESULT> : AutoCloseable {
    fun reset()
    fun process(image: IMAGE)
    fun submit(frame: Frame<IMAGE>): AnalysisResult<DETECTION, RESULT>
    fun getLastImage(): IMAGE?

    data class FrameResult<IMAGE, FACE>(
        val image: IMAGE?,
        val face: FACE?,
        val info: PlacedFrame,
    )
}
