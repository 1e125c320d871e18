/*
 * One tracked call: its timestamp and its label, or null when it has none.
 */
package com.bribetra.dot.animation

data class TimedEntry(
    val timestamp: Long,
    val label: String?
)
