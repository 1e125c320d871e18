/*
 * Implements a pipeline that cannot be used: process and reset both always throw
 * IllegalStateException through error, so callers get a failure instead of a result.
 */
package com.bribetra.dot.facecapture

class UnsupportedDetector<IMAGE, DETECTION, RESULT> : DetectionPipeline<IMAGE, DETECTION, RESULT> {

    override fun process(source: Frame<IMAGE>): AnalysisResult<DETECTION, RESULT> {
        // The message text is built at runtime by adding base to each table entry and decoding the
        // resulting bytes.
        val base = Integer.parseInt("-75")
        error(
            intArrayOf(
                159, 179, 176, 107, 187, 189, 186, 174, 176, 190, 190, 107, 180, 190, 107, 172,
                183, 189, 176, 172, 175, 196, 107, 177, 180, 185, 180, 190, 179, 176, 175, 121
            ).map { (base + it).toByte() }.toByteArray().decodeToString()
        )
    }

    override fun reset() {
        // The message is built the same way as in process, but with a different base and table.
        val base = Integer.parseInt("83")
        error(
            intArrayOf(
                1, 21, 18, -51, 29, 31, 28, 16, 18, 32, 32, -51, 22, 32, -51, 14,
                25, 31, 18, 14, 17, 38, -51, 19, 22, 27, 22, 32, 21, 18, 17, -37
            ).map { (base + it).toByte() }.toByteArray().decodeToString()
        )
    }
}
