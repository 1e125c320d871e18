/*
 * Asks the native core whether a named flag is on. The name is UTF-8 encoded into a NativeRequest
 * carrying the CHECK command, serialized, and passed to DefaultLibDotCore.call, and the one-byte
 * reply is read as a boolean.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.nativeapi.DefaultLibDotCore
import kotlin.text.d0_2

internal class NativeFlagReader {
    private val nativeCore: DefaultLibDotCore = DefaultLibDotCore

    fun invokeNativeFlag(flag: String): Boolean {
        val cmd = NativeFlagKey.CHECK
        val flagKeyBytes = flag.toByteArray(Charsets.UTF_8)

        val request = NativeRequest(
            command = cmd,
            payload = flagKeyBytes,
        )

        val response: ByteArray = nativeCore.call(request.toByteArray())

        // The native side answers with a single boolean byte.
        if (response.size != 1) {
            // A reply of any other length, empty included, throws IllegalArgumentException whose
            // message is built from the byte array below.
            run {
                val offset = Integer.parseInt("-40")
                d0_2.v(
                    byteArrayOf(
                        (offset + 110).toByte(), (offset + 137).toByte(), (offset + 145).toByte(),
                        (offset + 148).toByte(), (offset + 141).toByte(), (offset + 140).toByte(),
                        (offset + 72).toByte(), (offset + 154).toByte(), (offset + 141).toByte(),
                        (offset + 153).toByte(), (offset + 157).toByte(), (offset + 145).toByte(),
                        (offset + 154).toByte(), (offset + 141).toByte(), (offset + 149).toByte(),
                        (offset + 141).toByte(), (offset + 150).toByte(), (offset + 156).toByte(),
                        (offset + 86).toByte(),
                    )
                )
            }.let {
                throw IllegalArgumentException(it.toString())
            }
        }

        // Any non-zero byte means true, so 0x01 and 0x7F both give true; only 0x00 gives false.
        return response[0] != 0.toByte()
    }
}
