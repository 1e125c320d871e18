/*
 * Bundles an optional auto-capture detection, an optional simple-capture result and a set of
 * flags; every field defaults to null or empty.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.simplecapture.FaceSimpleCaptureResult

data class CaptureSnapshot2(
    val detection: FaceAutoCaptureDetection? = null,
    val captureResult: FaceSimpleCaptureResult? = null,
    val flags: Set<Any?> = emptySet()
) {
    /**
     * Equality and hashing still cover all three fields, even though the string form is empty.
     */
    override fun toString(): String = ""
}
