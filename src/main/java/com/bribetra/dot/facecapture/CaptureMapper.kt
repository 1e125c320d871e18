package com.bribetra.dot.facecapture

import com.bribetra.dot.support.CaptureEngine
import com.bribetra.dot.support.Options

class CaptureMapper (val engine : CaptureEngine) {

    companion object {

        @JvmStatic
        fun toOptionsMode(mode: CaptureTypes.CaptureMode): Options.Mode =
            when (mode) {
                CaptureTypes.CaptureMode.PRIMARY -> Options.Mode.PRIMARY
                CaptureTypes.CaptureMode.SECONDARY -> Options.Mode.SECONDARY
            }

        @JvmStatic
        fun copyResult(w: Options, m: ScoredRange) {
            w.setScore(m.score)
            m.range.min?.let { w.setMin(it.toDouble()) }
            m.range.max?.let { w.setMax(it.toDouble()) }
        }
    }
}
