/*
 * Runs smile-liveness analysis of one BGR frame on the Default dispatcher.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.image.BgrRawImage
import kotlinx.coroutines.withContext

internal suspend fun processImage(analyzer: SmileLivenessAnalyzer, imageData: BgrRawImage): Any? {
    // Throws NullPointerException if the session has no current snapshot yet.
    var snapshot = analyzer.sessionState.currentSnapshot!!
    var captureRequest2 = FrameCapture.CaptureRequest2(snapshot.details)
    return withContext(kotlinx.coroutines.Dispatchers.Default, SmileLivenessCoroutine(analyzer, imageData, captureRequest2, null))
}
