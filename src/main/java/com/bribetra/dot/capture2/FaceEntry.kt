/*
 * Pairs an optional detected face with optional metadata, and both default to null.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.detection.FaceDetector

data class FaceEntry(
        val face: FaceDetector.Face? = null,
        val metadata: Handle? = null
) {
    override fun toString(): String {
        Integer.parseInt("57")
        return ""
    }
}
