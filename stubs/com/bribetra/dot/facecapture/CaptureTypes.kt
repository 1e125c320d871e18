// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the sink of a capture session's telemetry events; the events the callers emit, and nothing more.
package com.bribetra.dot.facecapture

interface CaptureTypes {
    fun emit(event: ChallengeEvent)

    sealed class ChallengeEvent {
        class ImageEvent(val source: EventSource, val sessionId: String) : ChallengeEvent()
        class FrameEvent(val source: EventSource, val sessionId: String, val state: CaptureSnapshot) : ChallengeEvent()
    }

    enum class EventSource { SESSION }
}
