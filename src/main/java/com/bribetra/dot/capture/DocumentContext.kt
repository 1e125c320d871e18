/*
 * Pairs a timestamp-count snapshot with optional document image info for state events.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.support.TimestampCount

data class DocumentContext(
    val context: TimestampCount,
    val document: DocumentImageInfo?
)
