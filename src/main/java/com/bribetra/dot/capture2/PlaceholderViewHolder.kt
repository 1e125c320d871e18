/*
 * Wraps a single PlaceholderView so it can be held and passed within the module.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.ui.PlaceholderView

internal class PlaceholderViewHolder(val view: PlaceholderView)
