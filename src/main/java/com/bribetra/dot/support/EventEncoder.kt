/*
 * Serializes Value wrappers with kotlinx.serialization by writing the wrapped primitive directly.
 * Each value therefore appears in the output as a bare boolean, double, int, long or string, with
 * no type tag. Only writing is supported: deserialize throws NotImplementedError, so this
 * serializer cannot read its own output back.
 */
package com.bribetra.dot.support

import kotlin.NotImplementedError
import kotlin.text.d0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EventEncoder : KSerializer<Value> {

    override val descriptor: SerialDescriptor

    /**
     * The descriptor is assigned once per instance here. It is built as a class descriptor with no
     * elements, even though serialize emits a single primitive.
     */
    init {
        val seed = Integer.parseInt("-63")
        descriptor = buildClassSerialDescriptor(
            d0_2.v(
                byteArrayOf(
                    (seed + 143).toByte(), (seed + 177).toByte(), (seed + 168).toByte(), (seed + 172).toByte(),
                    (seed + 168).toByte(), (seed + 179).toByte(), (seed + 168).toByte(), (seed + 181).toByte(),
                    (seed + 164).toByte(), (seed + 149).toByte(), (seed + 160).toByte(), (seed + 171).toByte(),
                    (seed + 180).toByte(), (seed + 164).toByte()
                )
            )
        )
    }

    override fun deserialize(decoder: Decoder): Value {
        throw NotImplementedError()
    }

    override fun serialize(encoder: Encoder, value: Value) {
        // Dispatches on the runtime subtype of value and writes its payload with the matching
        // encoder call.
        when (value) {
            is Value.BooleanValue -> encoder.encodeBoolean(value.value)
            is Value.DoubleValue -> encoder.encodeDouble(value.value)
            is Value.IntValue -> encoder.encodeInt(value.value)
            is Value.LongValue -> encoder.encodeLong(value.value)
            is Value.StringValue -> encoder.encodeString(value.value)
        }
    }
}
