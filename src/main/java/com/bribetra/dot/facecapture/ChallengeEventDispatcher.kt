/*
 * Turns each challenge event into a payload built through a session from the mapper's engine and
 * hands it to the event sink. Each event subtype is paired with a fixed Options.Feature. Subtypes
 * with no data are built as EventKind.ALPHA. Subtypes carrying data are built as BETA after pairs,
 * an optional copied result, optional long values or, for summary events, joined point lists are
 * written into the session. Every branch converts the event's mode with
 * CaptureMapper.toOptionsMode and passes the event's time to build.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.EventSink
import com.bribetra.dot.support.Options

/**
 * Implements CaptureTypes with a sink for finished payloads and a mapper whose engine supplies a
 * new session for each emitted event.
 */
internal class ChallengeEventDispatcher(
    private val client: EventSink,
    private val mapper: CaptureMapper
) : CaptureTypes {

    /**
     * The when is used as an expression with no else branch, so every ChallengeEvent subtype needs
     * its own branch here or the code does not compile.
     */
    override fun emit(event: CaptureTypes.ChallengeEvent) {
        val payload = when (event) {
            is CaptureTypes.ChallengeEvent.ImageEvent -> mapper.engine.createSession().build(Options.EventKind.ALPHA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.GAMMA, event.time)
            is CaptureTypes.ChallengeEvent.FrameEvent -> {
                // Data-carrying branches fill the session inside apply, so all puts happen before
                // build is called on that same session.
                mapper.engine.createSession().apply {
                    putPair(event.payload.source)
                    // The result is copied only when both frame and sample are non-null; otherwise
                    // nothing is copied.
                    event.payload.frame?.sample?.let { CaptureMapper.copyResult(this, it) }
                }.build(Options.EventKind.BETA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.GAMMA, event.time)
            }
            is CaptureTypes.ChallengeEvent.GazeEvent -> mapper.engine.createSession().build(Options.EventKind.ALPHA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.ETA, event.time)
            is CaptureTypes.ChallengeEvent.TimedEvent -> {
                mapper.engine.createSession().apply {
                    putPair(event.data.metrics)
                    event.data.result?.frame?.let { CaptureMapper.copyResult(this, it) }
                    // Start and end times are optional; each is written as a long under its own
                    // fixed key only when non-null, so absent times add no field.
                    event.data.startTime?.let { putLong(byteArrayOf(102, 97, 99, 101, 95, 118, 97, 108, 105, 100, 97, 116, 105, 111, 110, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                    event.data.endTime?.let { putLong(byteArrayOf(99, 111, 108, 108, 101, 99, 116, 105, 111, 110, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                }.build(Options.EventKind.BETA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.ETA, event.time)
            }
            is CaptureTypes.ChallengeEvent.FaceEvent -> mapper.engine.createSession().build(Options.EventKind.ALPHA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.DELTA, event.time)
            is CaptureTypes.ChallengeEvent.ResultEvent -> {
                mapper.engine.createSession().apply {
                    putPair(event.payload.duration)
                    event.payload.image?.sample?.let { CaptureMapper.copyResult(this, it) }
                    event.payload.start?.let { putLong(byteArrayOf(100, 105, 115, 116, 97, 110, 116, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                    event.payload.end?.let { putLong(byteArrayOf(109, 105, 100, 100, 108, 101, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                    // Up to three optional durations are written, each independently of the others
                    // being present.
                    event.payload.frame?.let { putLong(byteArrayOf(99, 108, 111, 115, 101, 95, 117, 112, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                }.build(Options.EventKind.BETA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.DELTA, event.time)
            }
            is CaptureTypes.ChallengeEvent.QualityEvent -> mapper.engine.createSession().build(Options.EventKind.ALPHA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.EPSILON, event.time)
            is CaptureTypes.ChallengeEvent.MetricsEvent -> {
                mapper.engine.createSession().apply {
                    putPair(event.payload.info)
                    // Metrics events copy the listener's callback as the result, unlike the other
                    // branches, which copy a sample or frame.
                    event.payload.listener?.let { CaptureMapper.copyResult(this, it.callback) }
                    event.payload.startTime?.let { putLong(byteArrayOf(110, 101, 117, 116, 114, 97, 108, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                    event.payload.stopTime?.let { putLong(byteArrayOf(115, 109, 105, 108, 101, 95, 112, 104, 97, 115, 101, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), it.toLong()) }
                }.build(Options.EventKind.BETA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.EPSILON, event.time)
            }
            is CaptureTypes.ChallengeEvent.PoseEvent -> mapper.engine.createSession().build(Options.EventKind.ALPHA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.ZETA, event.time)
            is CaptureTypes.ChallengeEvent.SummaryEvent -> {
                mapper.engine.createSession().apply {
                    putPair(event.payload.frame)
                    val points = event.payload.points
                    val xBuilder = StringBuilder()
                    val yBuilder = StringBuilder()
                    val timestampBuilder = StringBuilder()
                    // Builds three parallel lists in point order, so the n-th x, y and timestamp
                    // entries belong to the same point.
                    points.forEachIndexed { index, point ->
                        // Keep at most three digits after the decimal point
                        var x = point.x.toString()
                        val xDot = x.indexOf('.')
                        if (xDot >= 0) {
                            // Truncates rather than rounds: for 0.98765 the dot is at index 1 and
                            // take(5) keeps "0.987", while a value such as 1.5, with fewer
                            // decimals, stays "1.5".
                            x = x.take(xDot + 4)
                        }
                        xBuilder.append(x)
                        var y = point.y.toString()
                        val yDot = y.indexOf('.')
                        if (yDot >= 0) {
                            y = y.take(yDot + 4)
                        }
                        yBuilder.append(y)
                        timestampBuilder.append(point.timestamp)
                        // The separator goes only between entries, so three points give two
                        // separators per list, and an empty points list stores empty strings.
                        if (index != points.lastIndex) {
                            xBuilder.append(byteArrayOf(44).decodeToString())
                            yBuilder.append(byteArrayOf(44).decodeToString())
                            timestampBuilder.append(byteArrayOf(44).decodeToString())
                        }
                    }
                    putString(byteArrayOf(109, 117, 108, 116, 105, 114, 97, 110, 103, 101, 95, 99, 111, 110, 102, 105, 100, 101, 110, 99, 101).decodeToString(), xBuilder.toString())
                    putString(byteArrayOf(109, 117, 108, 116, 105, 114, 97, 110, 103, 101, 95, 102, 97, 99, 101, 95, 115, 105, 122, 101).decodeToString(), yBuilder.toString())
                    putString(byteArrayOf(109, 117, 108, 116, 105, 114, 97, 110, 103, 101, 95, 115, 116, 101, 112, 95, 100, 117, 114, 97, 116, 105, 111, 110, 95, 109, 115).decodeToString(), timestampBuilder.toString())
                }.build(Options.EventKind.BETA, CaptureMapper.toOptionsMode(event.mode), Options.Feature.ZETA, event.time)
            }
        }
        // Exactly one payload is sent per emit call.
        client.send(payload)
    }
}
