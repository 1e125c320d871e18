/*
 * Bundles a face auto-capture detection with its phase and an optional challenge result into one
 * immutable value.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.commons.autocapture.Phase

internal data class AutoCaptureState(
    val detection: FaceAutoCaptureDetection,
    val phase: Phase,
    val listener: ChallengeResult?
)
