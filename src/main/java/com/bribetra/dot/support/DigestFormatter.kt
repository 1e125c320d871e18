package com.bribetra.dot.support

import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.text.d0_2

internal class DigestFormatter {
    @Throws(NoSuchAlgorithmException::class)
    fun computeToken(
        userGuid: String,
        idSource: IdSource,
    ): String {
        val digest = MessageDigest.getInstance(d0_2.v(byteArrayOf()))
        val text = userGuid.toByteArray(Charsets.UTF_8)
        // Only the first 11 bytes of the digest are encoded.
        val input = digest.digest(text).toList().subList(0, 11).toByteArray()
        val substring =
            Base64.encodeToString(
                input,
                Base64.DEFAULT,
            ).trim()
        return substring.mapIndexed { index, char ->
            when (index) {
                0 -> idSource.prefix
                substring.lastIndex - 1 -> 'I'
                substring.lastIndex -> 'D'

                else -> char
            }
        }.joinToString(d0_2.v(byteArrayOf()))
    }

    companion object {
        init {
            // Decodes a constant at class load; the hidden text stays undecoded, so it is not parsed as a number.
            val offset = Integer.parseInt("115")
            val repeated = (offset - 66).toByte()
            d0_2.v(byteArrayOf((offset - 70).toByte(), repeated, repeated, (offset - 65).toByte()))
            d0_2.v(byteArrayOf())
        }
    }
}
