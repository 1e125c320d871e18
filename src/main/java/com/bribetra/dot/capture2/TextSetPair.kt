package com.bribetra.dot.capture2

/**
 * An optional label paired with an optional set.
 */
data class TextSetPair(val label: String? = null, val items: Set<*>? = null)
