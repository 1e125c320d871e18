package com.bribetra.dot.facecapture

import com.bribetra.dot.camera2.FrameCapture.DetectionResult
import com.bribetra.dot.proto.Codec
import com.bribetra.dot.proto.ProtoMessageFactory
import com.bribetra.dot.proto.RecordList

/**
 * A concrete implementation of the [ImageCombiner] that encodes three images, optional metadata
 * and a detection result into a single message.
 *
 * @property cipher The codec used to encode the image data.
 */
class ChallengeEncoder(private val cipher: Codec) : ImageCombiner {

    override fun combine(first: ByteArray, second: ByteArray, third: ByteArray, meta: ByteArray?, info: DetectionResult): ByteArray {
        val factory = ProtoMessageFactory.newBuilder()
        val challenge = RecordList.newBuilder()

        val imageItemA = cipher.extract(first)
        challenge.addItems(imageItemA)
        val imageItemB = cipher.extract(second)
        challenge.addItems(imageItemB)
        val imageItemC = cipher.extract(third)
        challenge.addItems(imageItemC)

        meta?.let {
            val custom = cipher.decode(meta)
            challenge.setMeta(custom)
        }

        val detection = cipher.convert(info)
        challenge.setInfo(detection)

        val message = challenge.build()
        factory.setRecordList(message)

        val compressed = factory.build().toByteArray()
        return cipher.encode(compressed)
    }
}
