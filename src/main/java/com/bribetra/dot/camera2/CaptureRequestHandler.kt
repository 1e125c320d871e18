/*
 * Sends CaptureCallback calls to a FrameAnalyzer, with every analysis running on one dedicated
 * coroutine thread. capture blocks its caller until a result arrives, while deliver queues the
 * frame and returns at once.
 */
package com.bribetra.dot.camera2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking

internal class CaptureRequestHandler(private val source: FrameAnalyzer) : CaptureCallback {
    /**
     * A single-thread dispatcher whose thread name is decoded from the byte array. Both methods
     * below dispatch onto this one thread.
     */
    private val scope = CoroutineScope(newSingleThreadContext(byteArrayOf((-32 + 109).toByte(), (-32 + 133).toByte(), (-32 + 148).toByte(), (-32 + 129).toByte(), (-32 + 132).toByte(), (-32 + 129).toByte(), (-32 + 148).toByte(), (-32 + 129).toByte(), (-32 + 114).toByte(), (-32 + 133).toByte(), (-32 + 131).toByte(), (-32 + 143).toByte(), (-32 + 146).toByte(), (-32 + 132).toByte(), (-32 + 133).toByte(), (-32 + 146).toByte()).decodeToString()))


    /**
     * Blocks the calling thread while the analyzer runs on the dispatcher thread, then returns the
     * analyzer's result.
     */
    override fun capture(options: CaptureCallback.CaptureRequest2): CaptureCallback.DetectionResult {
        return runBlocking(scope.coroutineContext) { source.analyze(options) }
    }

    /**
     * Fire-and-forget: no result is returned, and this call does not wait for the analysis.
     */
    override fun deliver(frame: CaptureCallback.CaptureFrame) {
        scope.launch { source.analyze(frame) }
    }
}
