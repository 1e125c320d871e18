/*
 * Starts four analysis jobs concurrently in the caller's scope and awaits them all. Each output is
 * then encoded through the engine configuration's source into one PayloadContent. That content is
 * wrapped in a PayloadMessage2, serialized and packed, and the result pairs it with the session's
 * stored sample.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.FrameCapture.CaptureRequest2
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.proto.PayloadContent
import com.bribetra.dot.proto.PayloadMessage2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs the smile-liveness jobs concurrently, packs their outputs into a
 * payload and builds the [SmileLivenessResult].
 */
suspend fun CoroutineScope.runSmileLiveness(

    engine: SmileLivenessAnalyzer,

    smileImage: BgrRawImage,
    smileScene: CaptureRequest2,

): SmileLivenessResult {

    // All jobs are launched before the first await so they overlap; an await rethrows its job's
    // failure.
    val smileState = async { StateLoadCoroutine(engine) }

    val smile = async { DetectFacesJob(engine, smileImage) }
    val frame = async { FallbackResultJob(engine) }

    val templates = async { FaceSearchJob(engine, smileScene) }

    val context = engine.configuration

    val state = smileState.await()

    val smileDetection = smile.await()
    val frameDetection = frame.await()

    val scene = templates.await()

    val builder = PayloadMessage2.newBuilder()

    val content = PayloadContent.newBuilder().apply {

        setPrimary(context.source.extract(state))

        setSecondary(context.source.extract(smileDetection))

        // The options field is left unset when the fallback job yields null.
        frameDetection?.let {
            setOptions(context.source.encode(it))
        }

        setExtra(context.source.extractResult(scene))

    }

    // Content must be attached before build, since only the serialized bytes are packed.
    builder.setContent(content.build())

    val payload = context.source.pack(
        builder.build().toByteArray()
    )

    // sessionState.sample must be non-null here, else `!!` throws NullPointerException.
    return SmileLivenessResult(

        engine.sessionState.sample!!.image,
        engine.sessionState.sample!!.face,
        smileImage,
        payload,
        LivenessReliability()

    )

}
