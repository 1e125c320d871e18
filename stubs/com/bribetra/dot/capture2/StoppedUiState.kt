// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the UI state of a capture that has stopped.
package com.bribetra.dot.capture2

object StoppedUiState : SessionTag
