/*
 * Gson serializer that writes a byte array as its length plus " bytes" instead of its contents.
 */
package com.syvonix.lib.jsapi.kyc.ui

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ByteArraySerializer : JsonSerializer<ByteArray> {
    override fun serialize(
        src: ByteArray?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null array yields "null bytes", because the safe call gives null and toString turns it
        // into "null".
        return JsonPrimitive(src?.size.toString() + " bytes")
    }
}
