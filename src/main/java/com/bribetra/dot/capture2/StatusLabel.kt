/*
 * Pairs a TextView with its own ColorConfig, created fresh for each instance.
 */
package com.bribetra.dot.capture2

import android.widget.TextView
import com.bribetra.dot.animation.ColorConfig

internal class StatusLabel(val label: TextView) {
    val holder: ColorConfig = ColorConfig()
}
