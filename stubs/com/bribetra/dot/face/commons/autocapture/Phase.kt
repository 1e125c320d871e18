// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the two phases of a face auto-capture session that the callers name.
package com.bribetra.dot.face.commons.autocapture

enum class Phase {
    PRE_CANDIDATE_SELECTION,
    CANDIDATE_SELECTION,
}
