/*
 * Supplies bytes from the native core by sending a LOAD_BYTES request with an empty payload and
 * returning what the core returns.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.nativeapi.DefaultLibDotCore

public class NativeCoreProvider : ByteProvider {
    @JvmField
    public val core: DefaultLibDotCore = DefaultLibDotCore.INSTANCE

    override fun loadBytes(): ByteArray {
        val request = NativeRequest(NativeCommand.LOAD_BYTES, ByteArray(0))
        // The request is serialized to bytes first because core.call takes and returns raw byte
        // arrays.
        return core.call(request.toBytes())
    }

}
