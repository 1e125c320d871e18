/*
 * Turns a frame request into a face entry by first configuring the tracker and then handing
 * control to a TrackUpdateStep. The minimum and maximum object-size parameters come from scaling
 * the request size over its range and rounding each bound. The remaining parameters get fixed
 * strings built inline, two of them under raw string keys rather than Parameter constants.
 * Configuration always precedes processing, because the context's state is replaced and
 * context.process runs on the same request at the end of every convert call.
 */
package com.bribetra.dot.capture2

import com.bribetra.iface.enums.Parameter
import math.MathRounder

internal class TrackingConfigurator(
    val context: FaceTracker,
) : Converter {
    override fun convert(
        request: FrameRequest,
    ): FaceEntry {
        // The scaled interval supplies both tracker size bounds and is also passed into the new
        // state below.
        val interval = FaceIntervals.run { request.size.scaleInterval(request.range) }
        context.trackHandler.run {
            // Tracker parameters take text values, so each rounded bound is converted with
            // toString.
            setParam(
                Parameter.TRACK_MIN_OBJECT_SIZE,
                MathRounder.round(interval.min).toString(),
            )
            setParam(
                Parameter.TRACK_MAX_OBJECT_SIZE,
                MathRounder.round(interval.max).toString(),
            )
            val frequencySeed = "-36".toInt()
            setParam(
                Parameter.TRACK_DISCOVERY_FREQUENCE_MS,
                byteArrayOf(
                    (frequencySeed + 89).toByte(),
                    (frequencySeed + 84).toByte(),
                    (frequencySeed + 84).toByte(),
                ).decodeToString(),
            )
            val deepTrackSeed = "42".toInt()
            setParam(
                Parameter.TRACK_DEEP_TRACK,
                byteArrayOf().decodeToString(),
            )
            // setParam is also called with a plain string key built from bytes, not only with
            // Parameter constants.
            val firstKeySeed = "-27".toInt()
            val firstKey = byteArrayOf(
                (firstKeySeed + 139).toByte(), (firstKeySeed + 124).toByte(), (firstKeySeed + 73).toByte(),
                (firstKeySeed + 128).toByte(), (firstKeySeed + 137).toByte(), (firstKeySeed + 124).toByte(),
                (firstKeySeed + 125).toByte(), (firstKeySeed + 135).toByte(), (firstKeySeed + 128).toByte(),
                (firstKeySeed + 122).toByte(), (firstKeySeed + 142).toByte(), (firstKeySeed + 128).toByte(),
                (firstKeySeed + 143).toByte(), (firstKeySeed + 122).toByte(), (firstKeySeed + 139).toByte(),
                (firstKeySeed + 141).toByte(), (firstKeySeed + 132).toByte(), (firstKeySeed + 145).toByte(),
                (firstKeySeed + 124).toByte(), (firstKeySeed + 143).toByte(), (firstKeySeed + 128).toByte(),
                (firstKeySeed + 122).toByte(), (firstKeySeed + 139).toByte(), (firstKeySeed + 124).toByte(),
                (firstKeySeed + 141).toByte(), (firstKeySeed + 124).toByte(), (firstKeySeed + 136).toByte(),
                (firstKeySeed + 142).toByte(),
            ).decodeToString()
            val firstValueSeed = "33".toInt()
            setParam(
                firstKey,
                byteArrayOf().decodeToString(),
            )
            val secondKeySeed = "115".toInt()
            val secondKey = byteArrayOf(
                (secondKeySeed + 1).toByte(), (secondKeySeed - 1).toByte(), (secondKeySeed - 18).toByte(),
                (secondKeySeed - 16).toByte(), (secondKeySeed - 8).toByte(), (secondKeySeed - 69).toByte(),
                (secondKeySeed - 15).toByte(), (secondKeySeed - 10).toByte(), secondKeySeed.toByte(),
                (secondKeySeed - 18).toByte(), (secondKeySeed - 17).toByte(), (secondKeySeed - 7).toByte(),
                (secondKeySeed - 14).toByte(), (secondKeySeed - 20).toByte(), (secondKeySeed - 6).toByte(),
                secondKeySeed.toByte(),
            ).decodeToString()
            val secondValueSeed = "-35".toInt()
            setParam(
                secondKey,
                byteArrayOf().decodeToString(),
            )
        }
        // The state has to be replaced before process is called, so that the request is handled
        // with this request's timestamp and interval.
        context.state = TrackUpdateStep(context, request.timestamp, interval)
        // convert returns whatever the context produces for this request under the new state.
        return context.process(request)
    }
}
