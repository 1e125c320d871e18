/*
 * Turns each challenge stage into a data-store event and hands it straight to the listener on the
 * calling thread. One fresh random UUID fills both the first and last Event fields, and the time
 * is wall-clock milliseconds.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.DataStore.Event
import com.bribetra.dot.support.Listener
import java.util.UUID

class ChallengeEventReporter(private val sink: Listener) : FrameFilter {
    override fun report(phase: FrameFilter.Stage) {
        val uuid = UUID.randomUUID()
        val event = Event(
            uuid,
            when (phase) {
                FrameFilter.Stage.ONE -> Event.Type.FIRST
                FrameFilter.Stage.TWO -> Event.Type.SECOND
                FrameFilter.Stage.THREE -> Event.Type.THIRD
                FrameFilter.Stage.FOUR -> Event.Type.FOURTH
            },
            System.currentTimeMillis(),
            uuid
        )
        sink.onStateChanged(event)
    }
}
