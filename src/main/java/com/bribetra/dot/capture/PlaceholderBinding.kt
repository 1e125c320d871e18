package com.bribetra.dot.capture

import com.bribetra.dot.document.autocapture.PlaceholderType
import com.bribetra.dot.document.autocapture.ui.PlaceholderView

/**
 * Holds a placeholder view together with its type.
 */
internal class PlaceholderBinding(
    val view: PlaceholderView,
    val placeholderType: PlaceholderType
)
