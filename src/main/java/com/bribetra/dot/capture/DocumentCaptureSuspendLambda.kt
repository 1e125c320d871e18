/*
 * Runs three engine jobs at once in the caller's scope and waits for all of them. It then packs
 * their results into one payload using the validator set's codec and returns the encoded bytes.
 * Header and detail are always set, but options are set only when the read job gives a non-null
 * value.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.camera2.CaptureCallback
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.proto.Codec
import com.bribetra.dot.proto.Payload2
import com.bribetra.dot.proto.ProtoMessageFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.documentCaptureSuspendLambda(
    engine: DocumentAutoCaptureProcessor,
    image: BgraRawImage,
    listener: CaptureCallback.CaptureRequest2,
): ByteArray {
    // define coroutines
    val headerJob = async { processImageJob(engine=engine, rawImage=image) }
    val optionsJob = async { readDocumentJob(engine=engine) }
    val detailJob = async { detectionJob(engine=engine, listener=listener) }
    val validatorSet = engine.frameValidatorSet
    // await results
    val header = headerJob.await()
    val options = optionsJob.await()
    val detail : CaptureCallback.DetectionResult? = detailJob.await()
    // build message
    val codec : Codec = validatorSet.session
    val msgFactory = ProtoMessageFactory.newBuilder()
    val payload = Payload2.newBuilder().run {
        setHeader(codec.extract(header))
        if(options!=null) {
            setOptions(codec.decode(options))
        }
        setDetail(codec.convert(detail))
        build()
    }
    msgFactory.setPayload(payload)
    // The whole serialized message passes through the codec once more before it is returned.
    return codec.encode(msgFactory.build().toByteArray())
}
