/*
 * Converts raw bytes and detection results into protobuf messages for the Codec interface. decode,
 * extract and decodeWithTimestamp wrap a copy of the input bytes as a BytesValue payload, and
 * decodeWithTimestamp adds a timestamp. encode passes the image bytes to the SessionFactory and
 * packs the three returned arrays and the version into one serialized BlobMessage. convert copies
 * a DetectionResult field by field into a Response and skips each nullable part that is null.
 */
package com.bribetra.dot.proto

import com.bribetra.dot.camera2.CaptureCallback
import com.google.protobuf.ByteString
import com.bribetra.dot.support.SessionFactory
import com.bribetra.dot.support.StringConstants

internal class CaptureController(val version: Int, val extractor: SessionFactory) : Codec {
    override fun decode(bytes: ByteArray): BytesValue {
        val builder = BytesValue.DEFAULT_INSTANCE.toBuilder()
        // ByteString.copyFrom copies the array, so later changes to bytes do not alter the
        // returned message.
        builder.setPayload(ByteString.copyFrom(bytes))
        val value = builder.build()
        return value
    }
    override fun decodeWithTimestamp(bytes: ByteArray, timestamp: Long): Reference {
        val builder = Reference.DEFAULT_INSTANCE.toBuilder()
        builder.setTimestamp(timestamp)
        // The header comes from extract, so it is the same payload-only BytesValue that decode
        // would build from these bytes.
        val header = extract(bytes)
        builder.setHeader(header)
        val reference = builder.build()
        return reference
    }

    override fun encode(jpeg: ByteArray): ByteArray {
        // The triple's first, second and third arrays go to the first, second and fourth byte
        // fields, and the version fills the number field.
        val triple = extractor.create(jpeg)
        val keyBytes = triple.first
        val valBytes = triple.second
        val extra = triple.third
        val builder = BlobMessage.DEFAULT_INSTANCE.toBuilder()
        builder.setFirstBytes(ByteString.copyFrom(keyBytes))
        builder.setSecondBytes(ByteString.copyFrom(valBytes))
        builder.setNumber(version)
        builder.setFourthBytes(ByteString.copyFrom(extra))
        return builder.build().toByteArray()
    }

    override fun extract(bytes: ByteArray): BytesValue {
        val builder = BytesValue.DEFAULT_INSTANCE.toBuilder()
        builder.setPayload(ByteString.copyFrom(bytes))
        val header = builder.build()
        return header
    }
    override fun convert(result: CaptureCallback.DetectionResult): Response {
        val responseBuilder = Response.defaultInstance.toBuilder()
        // Every response gets status OK and the same constant description, whatever the result
        // holds.
        responseBuilder.setType(StatusCode.OK)
        responseBuilder.setDescription(StringConstants.tertiaryKey)
        result.label?.let {
            responseBuilder.setName(it)
        }
        val recordBuilder = RecordMessage.DEFAULT_INSTANCE.toBuilder()
        recordBuilder.addAllTags(result.tags)
        result.text?.let {
            recordBuilder.setLabel(it)
        }
        // The frame size becomes an IntPair2 with width first and height second, and the rotation
        // goes into direCode.
        result.frame?.let { frame ->
            val settingsBuilder = SettingsMessage.DEFAULT_INSTANCE.toBuilder()
            val size = frame.imageSize
            val sizeEnvelope = IntPair2.defaultInstance.toBuilder()
            sizeEnvelope.setFirst(size.width)
            sizeEnvelope.setSecond(size.height)
            settingsBuilder.setHeader(sizeEnvelope.build())
            settingsBuilder.setDireCode(frame.rotation)
            recordBuilder.setHeader(settingsBuilder.build())
        }
        // Bounds map in the order left, top, right, bottom to value1 through value4.
        result.bounds?.let {bounds ->
            val detailEnvelope = DoubleValuesMessage.DEFAULT_INSTANCE.toBuilder()
            detailEnvelope.setValue1(bounds.left)
            detailEnvelope.setValue2(bounds.top)
            detailEnvelope.setValue3(bounds.right)
            detailEnvelope.setValue4(bounds.bottom)
            recordBuilder.setDetail(detailEnvelope.build())
        }

        // Each item becomes a BytesAndLong holding its data and timestamp, in list order; an empty
        // list adds nothing.
        val list2 = result.items.map {
            val boxEnvelope = BytesAndLong.DEFAULT_INSTANCE.toBuilder()
            boxEnvelope.setValue(ByteString.copyFrom(it.data))
            boxEnvelope.setLongValue(it.timestamp)
            boxEnvelope.build()
        }
        recordBuilder.addAllItems(list2)

        // Each attribute's value list is wrapped in an IntListMessage under the same key, and
        // putAll overwrites any key already in the builder's map.
        val list3 = result.attributes.mapValues{
            val valuesBuilder = IntListMessage.defaultInstance.toBuilder()
            valuesBuilder.addAllValues(it.value)
            valuesBuilder.build()
        }
        recordBuilder.getMutableAttributes().getMutableMap().putAll(list3)
        // The 0x20 bit is set even when attributes is empty.
        recordBuilder.bitField = recordBuilder.bitField or 0x20

        recordBuilder.setPayload(ByteString.copyFrom(result.payload))

        // When meta is present it becomes a ProcessRequest footer: the frame's size and three byte
        // arrays go into an Envelope2 as header, payload, signature and nonce, and the origin's x
        // and y go into an IntPair.
        result.meta?.let {
            val nestedEnvelope = ProcessRequest.defaultInstance.toBuilder()
            val ImageMetadataenvelope = it.frame
            val ImageMetadataenvelopebuilder = Envelope2.DEFAULT_INSTANCE.toBuilder()
            val sizeEnvelope = ImageMetadataenvelope.size
            val sizeEnvelopebuilder = IntPair2.defaultInstance.toBuilder()
            sizeEnvelopebuilder.setFirst(sizeEnvelope.width)
            sizeEnvelopebuilder.setSecond(sizeEnvelope.height)
            ImageMetadataenvelopebuilder.setHeader(sizeEnvelopebuilder.build())
            ImageMetadataenvelopebuilder.setPayload(ByteString.copyFrom(ImageMetadataenvelope.pixels))
            ImageMetadataenvelopebuilder.setSignature(ByteString.copyFrom(ImageMetadataenvelope.thumbnail))
            ImageMetadataenvelopebuilder.setNonce(ByteString.copyFrom(ImageMetadataenvelope.preview))
            nestedEnvelope.setPart(ImageMetadataenvelopebuilder.build())
            val originenvelope = it.origin
            val originenvelopebuilder = IntPair.DEFAULT_INSTANCE.toBuilder()
            originenvelopebuilder.setFirst(originenvelope.x)
            originenvelopebuilder.setSecond(originenvelope.y)
            nestedEnvelope.setInfo(originenvelopebuilder.build())
            recordBuilder.setFooter(nestedEnvelope.build())
        }

        val record = recordBuilder.build()
        responseBuilder.setDetail(record)
        val resp = responseBuilder.build()
        return resp
    }
}
