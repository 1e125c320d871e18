/*
 * Wraps a placeholder view so it can be passed around inside the module.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.ui.PlaceholderView

internal class PlaceholderHolder(val view: PlaceholderView)
