package com.bribetra.dot.capture

import com.bribetra.dot.support.EventBuilder
import com.bribetra.dot.support.EventSink

internal class ResultEventHandler(
    private val resultReporter: EventSink,
    private val session: CaptureSessionHolder
) {
    fun handleEvent(event: SessionEvent) {
        when (event) {
            is SessionStartedEvent -> {
                val payload = session.session
                    .eventBuilder()
                    .build(
                        EventBuilder.Kind.SESSION_STARTED,
                        EventBuilder.Scope.DEFAULT,
                        EventBuilder.Level.DEFAULT,
                        event.sessionId
                    )
                resultReporter.send(payload)
            }

            is SessionStateEvent -> {
                val payload = session.session
                    .eventBuilder()
                    .apply {
                        withStatus(event.state.status)
                        event.state.result?.let { eventResult ->

                            withConfidence(eventResult.confidence)
                            withBrightness(eventResult.image.brightness)
                            withSharpness(eventResult.image.sharpness)
                            val hotspotsScore = eventResult.image.hotspotsScore
                            val base = Integer.parseInt("-53")
                            withMetric(
                                kotlin.text.d0_2.v(
                                    byteArrayOf(
                                        (base + 157).toByte(), (base + 164).toByte(), (base + 169).toByte(),
                                        (base + 168).toByte(), (base + 165).toByte(), (base + 164).toByte(),
                                        (base + 169).toByte(), (base + 168).toByte(), (base + 148).toByte(),
                                        (base + 168).toByte(), (base + 152).toByte(), (base + 164).toByte(),
                                        (base + 167).toByte(), (base + 154).toByte()
                                    )
                                ),
                                hotspotsScore,
                            )
                        }
                    }
                    .build(
                        EventBuilder.Kind.SESSION_STATE,
                        EventBuilder.Scope.DEFAULT,
                        EventBuilder.Level.DEFAULT,
                        event.sessionId
                    )

                resultReporter.send(payload)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
