/*
 * Immutable capture state marked as a SessionTag. It holds a required CropInfo plus a phase,
 * detection and result that default to null, and a set of event strings that defaults to empty.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.facecapture.CropInfo

data class PhaseCaptureState(
        val session: CropInfo,
        val phase: Phase? = null,
        val detection: FaceAutoCaptureDetection? = null,
        val result: FaceAutoCaptureResult? = null,
        val events: Set<String> = emptySet()
): SessionTag
