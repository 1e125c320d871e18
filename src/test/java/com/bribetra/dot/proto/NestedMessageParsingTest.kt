package com.bribetra.dot.proto

import com.google.protobuf.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Parsing fills a nested message through its field builder; what the nested builder reads must reach the parent.
 * (Their descriptors are not in the tree, so the messages are compared by their bytes.)
 */
class NestedMessageParsingTest {

    @Test
    fun aResponseKeepsItsRecordThroughParsing() {
        val record = RecordMessage.DEFAULT_INSTANCE.toBuilder().apply { setLabel("front") }.build()
        val sent = Response.defaultInstance.toBuilder().apply { setDetail(record) }.build()

        assertEquals(sent.toByteString(), Response.parser.parseFrom(sent.toByteArray()).toByteString())
    }

    @Test
    fun aRecordKeepsItsNestedFieldsThroughParsing() {
        val size = IntPair2.defaultInstance.toBuilder().apply { setFirst(640); setSecond(480) }.build()
        val header = SettingsMessage.DEFAULT_INSTANCE.toBuilder().apply { setHeader(size); setDireCode(90) }.build()
        val detail = DoubleValuesMessage.DEFAULT_INSTANCE.toBuilder().apply { setValue1(0.1); setValue4(0.9) }.build()
        val part = Envelope2.DEFAULT_INSTANCE.toBuilder().apply { setHeader(size); setPayload(ByteString.copyFromUtf8("px")) }.build()
        val origin = IntPair.DEFAULT_INSTANCE.toBuilder().apply { setFirst(3); setSecond(4) }.build()
        val footer = ProcessRequest.defaultInstance.toBuilder().apply { setPart(part); setInfo(origin) }.build()
        val sent = RecordMessage.DEFAULT_INSTANCE.toBuilder().apply { setHeader(header); setDetail(detail); setFooter(footer) }.build()

        assertEquals(sent.toByteString(), RecordMessage.PARSER.parseFrom(sent.toByteArray()).toByteString())
    }

    @Test
    fun aReferenceKeepsItsHeaderThroughParsing() {
        val header = BytesValue.DEFAULT_INSTANCE.toBuilder().apply { setPayload(ByteString.copyFromUtf8("jpeg")) }.build()
        val sent = Reference.DEFAULT_INSTANCE.toBuilder().setTimestamp(7).setHeader(header).build()

        assertEquals(sent.toByteString(), Reference.PARSER.parseFrom(sent.toByteArray()).toByteString())
    }
}
