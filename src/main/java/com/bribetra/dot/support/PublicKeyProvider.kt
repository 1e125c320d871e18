/*
 * Rebuilds a public key by XOR-ing each stored key byte with the mask byte at the same index and
 * parsing the result as an X.509 spec; the mask must be at least as long as the key.
 */
package com.bribetra.dot.support

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

import kotlin.experimental.xor
import kotlin.text.d0_2

internal class PublicKeyProvider(
    private val owner: HybridEncryptor,
) : () -> PublicKey {
    override fun invoke(): PublicKey {
        val publicKeyBytes =
            EncodedKeyData.encodedKey.mapIndexed { index, byte ->
                byte xor KeyMask.mask[index]
            }
                .toByteArray()
        val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
        return KeyFactory.getInstance(d0_2.v(byteArrayOf()))
            .generatePublic(publicKeySpec)
    }
}
