/*
 * Holds one auto-capture state: the session's detection rectangles plus an optional phase,
 * detection and result, all null by default, and excluded phase names, empty by default.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.capture2.SessionTag
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureDetection
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureResult
import com.bribetra.dot.document.autocapture.Phase

/**
 * Snapshot of the document auto-capture state.
 */
data class DocumentAutoCaptureSnapshot(
    val session: DetectionRectangles,
    val phase: Phase? = null,
    val detection: DocumentAutoCaptureDetection? = null,
    val result: DocumentAutoCaptureResult? = null,
    val excludedPhases: Set<String> = emptySet(),
) : SessionTag {
    /**
     * Returns an empty string, so logging or printing a snapshot shows none of its fields.
     */
    override fun toString(): String = ""
}
