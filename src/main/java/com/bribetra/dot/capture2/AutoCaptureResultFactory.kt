/*
 * Converts a ChallengeResult into a FaceAutoCaptureResult by passing its image, face and face
 * template, in that order.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult

internal object AutoCaptureResultFactory {
    fun toAutoCaptureResult(result: ChallengeResult): FaceAutoCaptureResult {
        return FaceAutoCaptureResult(
            result.image,
            result.face,
            result.faceTemplate,
        )
    }
}
