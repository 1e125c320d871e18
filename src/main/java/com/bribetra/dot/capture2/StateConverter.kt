/*
 * Converts a result callback into a session tag, turning a liveness result into a phase state with
 * no display config.
 */
package com.bribetra.dot.capture2

internal object StateConverter {

    @JvmStatic
    fun convert(state: ResultCallback): SessionTag {
        // With no else branch, this when compiles only because these two cases cover every
        // ResultCallback.
        return when (state) {
            EmptyCaptureResult -> EmptyCaptureState
            is LivenessCaptureResult -> PhaseCaptureState(
                frame = state.frame,
                interval = state.options.toInterval(),
                autoCaptureDetection = state.autoCaptureDetection,
                displayConfig = null,
                overlayFlags = state.flags
            )
        }
    }
}
