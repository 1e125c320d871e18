/*
 * Pairs a placeholder view with a flag that says whether it is enabled.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.ui.newarchitecture.PlaceholderView

class PlaceholderState(val placeholder: PlaceholderView, val enabled: Boolean)
