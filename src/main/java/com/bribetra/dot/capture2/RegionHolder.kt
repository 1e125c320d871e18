/*
 * Wraps a single RectangleDouble area as an immutable value.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.RectangleDouble

data class RegionHolder(val area: RectangleDouble)
