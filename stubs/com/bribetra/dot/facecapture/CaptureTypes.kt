// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the sink of a capture session's telemetry events; the events the callers emit and ChallengeEventDispatcher
// reads, and nothing more.
package com.bribetra.dot.facecapture

interface CaptureTypes {
    fun emit(event: ChallengeEvent)

    sealed class ChallengeEvent {
        class ImageEvent(val mode: CaptureMode, val time: String) : ChallengeEvent()
        class FrameEvent(val mode: CaptureMode, val time: String, val payload: CaptureSnapshot) : ChallengeEvent()
        class GazeEvent(val mode: CaptureMode, val time: String) : ChallengeEvent()
        class TimedEvent(val mode: CaptureMode, val time: String, val data: CaptureSession) : ChallengeEvent()
        class FaceEvent(val mode: CaptureMode, val time: String) : ChallengeEvent()
        class ResultEvent(val mode: CaptureMode, val time: String, val payload: TimedCaptureState) : ChallengeEvent()
        class QualityEvent(val mode: CaptureMode, val time: String) : ChallengeEvent()
        internal class MetricsEvent(val mode: CaptureMode, val time: String, val payload: SessionSnapshot) : ChallengeEvent()
        class PoseEvent(val mode: CaptureMode, val time: String) : ChallengeEvent()
        internal class SummaryEvent(val mode: CaptureMode, val time: String, val payload: TrackingResult) : ChallengeEvent()
    }

    enum class CaptureMode { PRIMARY, SECONDARY }
}
