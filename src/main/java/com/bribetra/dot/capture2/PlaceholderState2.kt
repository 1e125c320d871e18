/*
 * Pairs a placeholder view with its last score, null until assigned.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.ui.PlaceholderView

internal class PlaceholderState2(@JvmField val placeholder: PlaceholderView) {
    @JvmField
    var lastScore: Double? = null
}
