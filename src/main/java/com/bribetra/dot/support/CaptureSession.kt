/*
 * Turns each payload into a PostHog event and sends it from a coroutine launched in the given
 * scope, so send returns without waiting for delivery.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.telemetry.posthog.PostHogService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CaptureSession(private val scope: CoroutineScope, val postHogClient: PostHogService) : EventSink {
    companion object {
        val TAG: String? = CaptureSession::class.simpleName
    }

    override fun send(payload: EventSink.EventPayload) {
        val event = PostHogService.Event(payload.name, payload.properties)
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = TelemetryEventSender(this, event, null) as suspend CoroutineScope.() -> Unit)
    }
}
