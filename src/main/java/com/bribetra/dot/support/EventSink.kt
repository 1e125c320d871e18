package com.bribetra.dot.support

internal fun interface EventSink {
    fun send(payload: EventPayload)

    data class EventPayload(
        val name: String,
        val properties: Map<String, PropertyValue>,
    )
}
