/*
 * Packs an image frame, optional metadata and a detection result into one protobuf record, then
 * encodes the serialized message.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera2.CaptureCallback
import com.bribetra.dot.proto.Codec
import com.bribetra.dot.proto.ImageRecord
import com.bribetra.dot.proto.ProtoMessageFactory

internal class ProtoTemplateEncoder(val serializer : Codec) : ImageBlender {
    override fun blend(
        frame: ByteArray,
        metadata: ByteArray?,
        detection: CaptureCallback.DetectionResult
    ): ByteArray {
        val payload = ProtoMessageFactory.newBuilder().apply {
            val record = ImageRecord.newBuilder()
                .setImage(serializer.extract(frame))
                .apply {
                    // Metadata is decoded and attached only when given; a null value leaves the
                    // field unset.
                    metadata?.let { setMetadata(serializer.decode(it)) }
                }
                .setFace(serializer.convert(detection))
                .build()
            setRecord(record)
        }
        // The built message is serialized to bytes and then passed once more through the codec's
        // encode step.
        return serializer.encode(payload.build().toByteArray())
    }
}
