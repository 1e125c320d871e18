package com.bribetra.dot.support

import android.content.Context
import java.security.NoSuchAlgorithmException
import kotlin.text.d0_2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class InstalledAppDetector : SignatureVerifier2 {
    val store = DeviceIdGenerator(DigestFormatter())

    @JvmField
    val algorithm: String = Integer.parseInt("-74").let { seed ->
        d0_2.v(
            byteArrayOf(
                (seed + 150).toByte(), (seed + 179).toByte(), (seed + 173).toByte(), (seed + 175).toByte(),
                (seed + 184).toByte(), (seed + 189).toByte(), (seed + 175).toByte(), (seed + 106).toByte(),
                (seed + 179).toByte(), (seed + 189).toByte(), (seed + 106).toByte(), (seed + 179).toByte(),
                (seed + 189).toByte(), (seed + 189).toByte(), (seed + 191).toByte(), (seed + 175).toByte(),
                (seed + 174).toByte(), (seed + 106).toByte(), (seed + 176).toByte(), (seed + 185).toByte(),
                (seed + 188).toByte(), (seed + 106).toByte(), (seed + 174).toByte(), (seed + 179).toByte(),
                (seed + 176).toByte(), (seed + 176).toByte(), (seed + 175).toByte(), (seed + 188).toByte(),
                (seed + 175).toByte(), (seed + 184).toByte(), (seed + 190).toByte(), (seed + 106).toByte(),
                (seed + 171).toByte(), (seed + 186).toByte(), (seed + 186).toByte(), (seed + 182).toByte(),
                (seed + 179).toByte(), (seed + 173).toByte(), (seed + 171).toByte(), (seed + 190).toByte(),
                (seed + 179).toByte(), (seed + 185).toByte(), (seed + 184).toByte(), (seed + 147).toByte(),
                (seed + 174).toByte(), (seed + 120).toByte()
            )
        )
    }

    override fun getAlgorithm(): String = algorithm

    @Throws(NoSuchAlgorithmException::class)
    override fun verify(context: Context, response: JsonObject): Boolean {
        val key = Integer.parseInt("71").let { b ->
            d0_2.v(byteArrayOf((b + 28).toByte(), (b + 40).toByte(), (b + 39).toByte(), (b + 45).toByte(), (b + 43).toByte(), (b + 26).toByte(), (b + 28).toByte(), (b + 45).toByte()))
        }
        val section = response[key]!!.jsonObject
        Integer.parseInt("25")
        // Each entry is matched to a category by its first character; entries without one are skipped
        val entries = section[d0_2.v(byteArrayOf())]!!.jsonArray
            .map { it.jsonPrimitive.content }
            .mapNotNull { value ->
                value.firstOrNull()
                    ?.let { first -> IdSource.values().firstOrNull { it.prefix == first } }
                    ?.let { TaggedString(value, it) }
            }
        val ids = entries
            .map { it.category }
            .toSet()
            .map { store.deriveDeviceId(context, it) }
            .toSet()
        return entries.any { it.packageName in ids }
    }

    companion object {
        init {
            val seedByte = (Integer.parseInt("-40") + 94).toByte()
            val seed = Integer.parseInt(d0_2.v(byteArrayOf(seedByte, seedByte)))
            val first = (seed + 33).toByte()
            val last = (seed + 50).toByte()
            d0_2.v(byteArrayOf(first, (seed + 45).toByte(), (seed + 44).toByte(), last, (seed + 48).toByte(), (seed + 31).toByte(), first, last))
            Integer.parseInt(d0_2.v(byteArrayOf((Integer.parseInt("-80") + 131).toByte())))
            d0_2.v(byteArrayOf())
        }
    }
}
