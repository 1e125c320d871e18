/*
 * Pairs an optional label with an optional set of untyped values.
 */
package com.bribetra.dot.capture

data class LabelledValueSet(
    val label: String? = null,
    val values: Set<*>? = null,
) {
    override fun toString(): String = ""
}
