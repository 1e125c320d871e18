/*
 * Bundles the eye-gaze liveness fragment, a status view and a callback with its own ColorConfig
 * instance.
 */
package com.bribetra.dot.capture2

import android.widget.TextView
import com.bribetra.dot.animation.ColorConfig
import com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessFragment

internal class EyeGazeScreen(
    val fragment: EyeGazeLivenessFragment,
    val statusView: TextView,
    val callback: () -> Unit
) {
    val gazeState = ColorConfig()
}
