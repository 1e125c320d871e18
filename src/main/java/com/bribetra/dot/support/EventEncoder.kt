package com.bribetra.dot.support

import k6.p_2
import kotlin.text.d0_2
import m7.b_2
import o7.g_2
import o7.n_2
import p7.h_2
import p7.j_2

class EventEncoder : b_2<Value> {

    private val descriptor: g_2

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

    override fun a(): g_2 = descriptor

    override fun b(decoder: h_2): Value {
        throw p_2()
    }

    override fun d(encoder: j_2, value: Value) {
        when (value) {
            is Value.BooleanValue -> encoder.t(value.value)
            is Value.DoubleValue -> encoder.e(value.value)
            is Value.IntValue -> encoder.C(value.value)
            is Value.LongValue -> encoder.o(value.value)
            is Value.StringValue -> encoder.E(value.value)
        }
    }
}
