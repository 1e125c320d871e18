/*
 * Merges one capture snapshot into the session's result flow by replacing its value with
 * acState.create, given the snapshot's detection, phase and smile result, plus flags from the
 * current result set, the snapshot's triggers, a smile flag and one step flag per ordered token.
 */
package com.bribetra.dot.capture2

import kotlinx.coroutines.flow.update

internal class DetectionStateUpdater(
  private val viewModel: FaceCaptureSession,
  private val input: CaptureSnapshot,
  private val config: TokenSets
) {
  suspend fun update() {
    // The flow's update can rerun this lambda when the value changes concurrently, so every flag
    // set is rebuilt on each attempt.
    viewModel.resultFlow.update { acState ->
      val smileFlags = if (input.smileResult != null) setOf(DetectionFlag.SMILE_LIVENESS) else emptySet()
      val stepFlags = config.orderedTokens.map { when(it) {
        CaptureStep.PRIMARY -> DetectionFlag.PRIMARY_STEP
      } }
      acState.create(
        input.detection,
        input.phase,
        input.smileResult,
        viewModel.resultState.value.set + input.conditions.map { when (it) {
          CaptureTrigger.TRIGGER_READY -> DetectionFlag.READY
          CaptureTrigger.TRIGGER_CAPTURE_CONFIRM -> DetectionFlag.CAPTURE_CONFIRM
        } } + smileFlags + stepFlags,
        config.tokens
      )
    }
  }
}
