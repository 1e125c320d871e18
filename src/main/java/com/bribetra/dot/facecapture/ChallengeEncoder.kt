/*
 * Serializes face-liveness challenge captures into one encoded byte message, in two layouts.
 * ChallengeEncoder puts three images, optional metadata and a detection result into a RecordList.
 * ChallengeEncoder2 puts a variable list of tagged records, optional trailer data, a detection
 * header and a position trail into a RecordSet. Both pass each part through the Codec, serialize
 * the finished factory message and run those bytes through Codec.encode.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera2.FrameCapture.DetectionResult
import com.bribetra.dot.proto.Codec
import com.bribetra.dot.proto.ProtoMessageFactory
import com.bribetra.dot.proto.RecordList
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.proto.Envelope
import com.bribetra.dot.proto.Kind
import com.bribetra.dot.proto.ItemList
import com.bribetra.dot.proto.Measurement
import com.bribetra.dot.proto.TimedPoint
import com.bribetra.dot.proto.Point2
import com.bribetra.dot.proto.RecordSet

/**
 * A concrete implementation of the [ImageCombiner] that encodes three images, optional metadata
 * and a detection result into a single message.
 *
 * @property cipher The codec used to encode the image data.
 */
class ChallengeEncoder(private val cipher: Codec) : ImageCombiner {

    /**
     * Items are added in argument order, so a reader of the RecordList finds first, second and
     * third at indices 0, 1 and 2. When meta is null, no meta field is set at all.
     */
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

        // The whole factory message is serialized first, and only those bytes go through
        // cipher.encode, so the caller gets the encoded form rather than the raw protobuf.
        val compressed = factory.build().toByteArray()
        return cipher.encode(compressed)
    }
}

/**
 * Takes any number of records rather than a fixed three. An empty list gives a set with no items
 * that still carries a header and a summary.
 */
class ChallengeEncoder2(val codec: Codec) : ChallengeProcessor {

    override fun process(
        records: List<ChallengeProcessor.ChallengeRecord>,
        data: ByteArray?,
        detection: FrameCapture.DetectionResult,
        trail: PositionHistory.PositionTrail
    ): ByteArray {
        val messageBuilder = ProtoMessageFactory.newBuilder()
        val recordSetBuilder = RecordSet.newBuilder()
        records.forEach {record ->
            val envelopeBuilder = Envelope.newBuilder()

            // The when is used as a value, so it must cover every MultiRangeLivenessChallengeItem,
            // and an item without a Kind branch stops the build.
            val kind = when(record.item) {
                MultiRangeLivenessChallengeItem.ZERO -> Kind.ZERO
                MultiRangeLivenessChallengeItem.ONE -> Kind.ONE
                MultiRangeLivenessChallengeItem.TWO -> Kind.TWO
                MultiRangeLivenessChallengeItem.THREE -> Kind.THREE
                MultiRangeLivenessChallengeItem.FOUR -> Kind.FOUR
                MultiRangeLivenessChallengeItem.FIVE -> Kind.FIVE
            }

            // Each payload comes from the record's bytes together with its own timestamp, and
            // envelopes are appended in the order of records.
            val envelope = envelopeBuilder
                .setKind(kind)
                .setPayload(codec.decodeWithTimestamp(record.data, record.timestamp))
                .build()
            recordSetBuilder.addItem(envelope)
        }

        if (data != null) {
            val trailer = codec.decode(data)
            recordSetBuilder.setTrailer(trailer)
        }

        val header = codec.convert(detection)
        recordSetBuilder.setHeader(header)


        val summaryBuilder = ItemList.newBuilder()
        // Each sample keeps two timestamps: its own on the Measurement and the position's on the
        // nested TimedPoint. An empty trail still sets an empty summary.
        trail.samples.forEach {sample ->
           val entryBuilder = Measurement.newBuilder()
                .setTimestamp(sample.timestamp)
                .setData(
                    TimedPoint.newBuilder()
                    .setPosition(Point2.newBuilder().setX(sample.position.position.x).setY(sample.position.position.y).build())
                    .setTimestamp(sample.position.timestamp)
                    .build())
                .build()

            summaryBuilder.addItems(entryBuilder)
        }
        val summary = summaryBuilder.build()
        recordSetBuilder.setSummary(summary)

        val recordSet = recordSetBuilder.build()

        messageBuilder.setRecordSet(recordSet)
        val message = messageBuilder.build()
        val envelope = message.toByteArray()
        val result = codec.encode(envelope)
        return result
    }
}
