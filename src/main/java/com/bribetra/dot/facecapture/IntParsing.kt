package com.bribetra.dot.facecapture

import kotlin.jvm.internal.Intrinsics

abstract class IntParsing {
    companion object {
        // Rejects a missing key with the decoded message, then parses the given number
        @JvmStatic
        fun decodeInt(bytes: ByteArray, t: DecodeKey?, value: String): Int {
            Intrinsics.checkNotNullParameter(t, bytes.v())
            val parse: (String) -> Int = Integer::parseInt
            return parse(value)
        }
    }
}
