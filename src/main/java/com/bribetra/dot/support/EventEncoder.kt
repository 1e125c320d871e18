package com.bribetra.dot.support

import kotlin.NotImplementedError
import kotlin.text.d0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import o7.n_2
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EventEncoder : KSerializer<Value> {

    private val descriptor: SerialDescriptor

    init {
        val seed = Integer.parseInt("-63")
        descriptor = n_2.e(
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

    override fun a(): SerialDescriptor = descriptor

    override fun b(decoder: Decoder): Value {
        throw NotImplementedError()
    }

    override fun d(encoder: Encoder, value: Value) {
        when (value) {
            is Value.BooleanValue -> encoder.t(value.value)
            is Value.DoubleValue -> encoder.e(value.value)
            is Value.IntValue -> encoder.C(value.value)
            is Value.LongValue -> encoder.o(value.value)
            is Value.StringValue -> encoder.E(value.value)
        }
    }
}
