package com.bribetra.dot.proto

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
}
