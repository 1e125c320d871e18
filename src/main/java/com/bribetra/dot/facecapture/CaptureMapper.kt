/*
 * Maps capture modes to option variants and writes a scored range into Options; both helpers are
 * static, and the engine property is unused by them.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.Options
import com.bribetra.dot.support.SessionProvider

class CaptureMapper (val engine : SessionProvider) {

    companion object {

        @JvmStatic
        fun toOptionsMode(mode: CaptureTypes.CaptureMode): Options.Variant =
            when (mode) {
                CaptureTypes.CaptureMode.PRIMARY -> Options.Variant.ALPHA
                CaptureTypes.CaptureMode.SECONDARY -> Options.Variant.BETA
            }

        @JvmStatic
        fun copyResult(w: Options, m: ScoredRange) {
            // The score is always written first; each bound is written only when present, so one
            // to three values are written.
            w.putScaledDouble(m.score)
            m.range.lower?.let { w.putRawDouble(it.toDouble()) }
            m.range.upper?.let { w.putDouble(it.toDouble()) }
        }
    }
}
