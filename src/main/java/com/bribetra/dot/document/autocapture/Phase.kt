package com.bribetra.dot.document.autocapture

/**
 * The auto-capture phases.
 */
enum class Phase {
    /**
     * The phase before candidate selection has started.
     */
    PRE_CANDIDATE_SELECTION,
    CANDIDATE_SELECTION
}
