/*
 * Identifies a slot by row, column and label, and its toString returns an empty string.
 */
package com.bribetra.dot.capture2

data class SlotKey(
    val rowIndex: Int,
    val columnIndex: Int,
    val label: String,
) {
    override fun toString(): String = ""
}
