// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the UI state published when a capture (re)starts and nothing is detected yet.
package com.bribetra.dot.capture2

object CaptureStartedState : SessionTag
