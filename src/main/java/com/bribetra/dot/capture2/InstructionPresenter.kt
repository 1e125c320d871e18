/*
 * Turns each SessionTag given to onStateChanged into the label's text, visibility and colours. A
 * disabled presenter, or a CaptureStartedState, hides the label and resets instructionTracker. For
 * a PhaseCaptureState, visibility is chosen from the phase, the result and the detection, and
 * colours from the phase alone. Colours are therefore reapplied on every such state, even while
 * the label is hidden. Any other state leaves the view untouched.
 */
package com.bribetra.dot.capture2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bribetra.dot.animation.ColorConfig
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.commons.autocapture.Phase

/**
 * Drives the on-screen instruction label: shows the instruction for the
 * current auto-capture phase and switches the label's colours between
 * candidate selection and the normal state.
 */
class InstructionPresenter(
    val context: Context,
    val enabled: Boolean,
    val instructionView: TextView,
) {

    /**
     * Kept across calls: it gates repeated pre-candidate instructions through shouldShow and is
     * reset whenever the label is hidden.
     */
    val instructionTracker = ColorConfig()

    fun onStateChanged(state: SessionTag) {
        // Checked before the state, so a disabled presenter hides the label whatever state
        // arrives.
        if (!enabled) {
            instructionTracker.reset()
            instructionView.visibility = View.GONE
            return
        }

        when {
            state == CaptureStartedState -> {
                instructionTracker.reset()
                instructionView.visibility = View.GONE
            }
            state is PhaseCaptureState -> {
                val captureState = state
                val phase = captureState.phase
                val detection = captureState.detection
                when {
                    // Instructions appear only before candidate selection, while there is no
                    // result and a detection exists to supply validator identifiers.
                    phase == Phase.PRE_CANDIDATE_SELECTION &&
                        captureState.result == null &&
                        detection != null -> {
                        // Escalated codes come from the state's events, so hint events take part
                        // in choosing the instruction.
                        val instructionRes =
                            resolveInstruction(
                                instructionCodes = detection.validatorIdentifiers,
                                escalatedInstructionCodes = captureState.events,
                            )
                        // When shouldShow declines, the label keeps whatever text and visibility
                        // it already had.
                        if (instructionTracker.shouldShow(instructionRes)) {
                            instructionView.setText(instructionRes!!)
                            instructionView.visibility = View.VISIBLE
                        }
                    }

                    // Candidate selection shows a fixed string and neither consults nor resets the
                    // tracker.
                    phase == Phase.CANDIDATE_SELECTION && captureState.result == null -> {
                        instructionView.setText(R.string.dot_face_face_auto_capture_instruction_candidate_selection)
                        instructionView.visibility = View.VISIBLE
                    }

                    else -> {
                        // Reached once a result exists, or before candidate selection when there
                        // is no detection.
                        instructionTracker.reset()
                        instructionView.visibility = View.GONE
                    }
                }

                val candidateSelection = captureState.phase == Phase.CANDIDATE_SELECTION
                if (candidateSelection) {
                    val textColorRes = com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_text
                    val backgroundColorRes = com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_background
                    instructionView.setTextColor(ContextCompat.getColor(context, textColorRes))
                    val backgroundColor = ContextCompat.getColor(context, backgroundColorRes)
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other drawables sharing it. A null background skips tinting.
                    instructionView.background?.apply {
                        mutate()
                        setTint(backgroundColor)
                    }
                } else if (!candidateSelection) {
                    val textColorRes = com.bribetra.dot.ui.R.color.dot_instruction_text
                    val backgroundColorRes = com.bribetra.dot.ui.R.color.dot_instruction_background
                    instructionView.setTextColor(ContextCompat.getColor(context, textColorRes))
                    val backgroundColor = ContextCompat.getColor(context, backgroundColorRes)
                    instructionView.background?.apply {
                        mutate()
                        setTint(backgroundColor)
                    }
                }
            }
        }
    }
}
