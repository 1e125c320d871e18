package com.bribetra.dot.facecapture

/**
 * A class representing a capture session.
 *
 * @property engine the engine that handles the submitted detection inputs
 */
class CaptureSession3<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>(
    val engine: DetectionEngine<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>,
) : AutoCloseable {

    fun stop() {
        engine.reset()
    }

    fun detect(input: DetectionInput<IMAGE>): DetectionOutput<DETECTION, RESULT> {
        return engine.submit(input)
    }

    override fun close() {
        engine.close()
    }
}
