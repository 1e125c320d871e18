/*
 * One-method sink for named events with Value properties; a lambda can implement it.
 */
package com.bribetra.dot.support

fun interface EventSink {
    fun send(payload: EventPayload)

    data class EventPayload(
        val name: String,
        val properties: Map<String, Value>,
    )
}
