// Stand-in for the capture engine's internal class Options, which is not in the tree:
// the builder of one telemetry event that JsonLogRecord implements; its members as JsonLogRecord overrides them.
package com.bribetra.dot.support

interface Options {
    fun build(kind: EventKind, variant: Variant, feature: Feature, eventType: String): EventSink.EventPayload

    fun putLong(key: String, value: Long)

    fun putDouble(value: Double)

    fun putString(key: String, value: String)

    fun putPair(record: TimestampCount)

    fun putScaledDouble(value: Double)

    fun putRawDouble(value: Double)

    fun putNamedDouble(key: String, value: Double)

    enum class EventKind { ALPHA, BETA }

    enum class Variant { ALPHA, BETA, GAMMA, DELTA, EPSILON }

    enum class Feature { ALPHA, BETA, GAMMA, DELTA, EPSILON, ETA, THETA, IOTA, ZETA }
}
