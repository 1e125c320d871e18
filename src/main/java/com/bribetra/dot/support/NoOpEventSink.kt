/*
 * Event sink that accepts every payload and discards it.
 */
package com.bribetra.dot.support

class NoOpEventSink : EventSink {
    override fun send(payload: EventSink.EventPayload) {
        // no operation
    }
}
