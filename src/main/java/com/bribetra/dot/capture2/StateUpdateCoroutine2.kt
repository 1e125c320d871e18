/*
 * Writes one capture result into the analyzer's selection state. update() replaces the selection
 * with a positional copy that holds a new detection built from captureSource, the result, and the
 * current flags, adding SelectionAction only when enabled is true.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.simplecapture.FaceSimpleCaptureResult
import com.bribetra.dot.support.RecordId
import kotlinx.coroutines.flow.update

class StateUpdateCoroutine2(
        private val viewModel: FaceCaptureAnalyzer2,
        private val captureSource: PipelineResult,
        private val result: FaceSimpleCaptureResult,
        private val enabled: Boolean
) {

    fun update() {
        // MutableStateFlow.update applies this lambda atomically and may rerun it under
        // contention, so it must stay free of side effects.
        viewModel.mutableSelection.update {
            it.copy(
                    FaceAutoCaptureDetection(captureSource, RecordId(null)),
                    result,
                    viewModel.selection.value.flags + if (enabled) setOf(SelectionAction) else emptySet()
            )
        }
    }
}
