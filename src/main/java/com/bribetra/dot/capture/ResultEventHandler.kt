/*
 * Turns session events into payloads for the event sink. A started event becomes an ALPHA-kind
 * payload carrying only the session id. A state event becomes a BETA-kind payload filled with the
 * state's context and, when a document result is present, its confidence and image measurements.
 * Each payload comes from a fresh builder obtained from the holder's session, and any other event
 * type throws NoWhenBranchMatchedException.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.support.EventSink
import com.bribetra.dot.support.Options

internal class ResultEventHandler(
    private val resultReporter: EventSink,
    private val session: CaptureSessionHolder
) {
    fun handleEvent(event: SessionEvent) {
        when (event) {
            is SessionStartedEvent -> {
                val payload = session.session
                    .createSession()
                    .build(
                        Options.EventKind.ALPHA,
                        Options.Variant.ALPHA,
                        Options.Feature.ALPHA,
                        event.sessionId
                    )
                resultReporter.send(payload)
            }

            is SessionStateEvent -> {
                val payload = session.session
                    .createSession()
                    .apply {
                        // The context is always written, even when the state has no document
                        // result.
                        putPair(event.state.context)
                        event.state.document?.let { eventResult ->

                            putScaledDouble(eventResult.confidence)
                            putRawDouble(eventResult.image.brightness)
                            putDouble(eventResult.image.sharpness)
                            val hotspotsScore = eventResult.image.hotspotsScore
                            val base = Integer.parseInt("-53")
                            // The hotspots score is the only value written under an explicit name.
                            putNamedDouble(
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
                        Options.EventKind.BETA,
                        Options.Variant.ALPHA,
                        Options.Feature.ALPHA,
                        event.sessionId
                    )

                resultReporter.send(payload)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
