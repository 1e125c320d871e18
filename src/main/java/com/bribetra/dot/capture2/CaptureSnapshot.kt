/*
 * An immutable value bundling one face detection with its phase, an optional smile liveness result
 * and its conditions.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult

data class CaptureSnapshot(
    val detection: FaceAutoCaptureDetection,
    val phase: AutoCapturePhaseState,
    val smileResult: SmileLivenessResult?,
    val conditions: Set<Condition>
)
