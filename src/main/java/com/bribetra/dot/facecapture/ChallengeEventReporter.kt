package com.bribetra.dot.facecapture

import com.bribetra.dot.support.Events.Event
import com.bribetra.dot.support.Listener
import java.util.UUID

class ChallengeEventReporter(private val sink: Listener) : FrameFilter {
    override fun report(phase: FrameFilter.Stage) {
        val uuid = UUID.randomUUID()
        val event = Event(
            uuid,
            when (phase) {
                FrameFilter.Stage.ONE -> Event.TransactionType.ONE
                FrameFilter.Stage.TWO -> Event.TransactionType.TWO
                FrameFilter.Stage.THREE -> Event.TransactionType.THREE
                FrameFilter.Stage.FOUR -> Event.TransactionType.FOUR
            },
            System.currentTimeMillis(),
            uuid
        )
        sink.onStateChanged(event)
    }
}
