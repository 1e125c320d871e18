/*
 * Encrypts a payload with a new random session key, then encrypts that key with a public key that
 * each instance loads lazily, once. Each create call returns the encrypted key, the cipher's IV
 * and the ciphertext, and a receiver needs all three to decrypt.
 */
package com.bribetra.dot.support

import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import kotlin.text.d0_2

/**
 * Encrypts data with a freshly generated 256 bit secret key and encrypts that key
 * with the public key returned by the provider.
 */
class HybridEncryptor : SessionFactory {

    @JvmField
    val publicKey: Lazy<PublicKey> = lazy(PublicKeyProvider(this))

    override fun create(data: ByteArray): ByteArrayTriple {
        val keyGenerator = KeyGenerator.getInstance(d0_2.v(byteArrayOf()))
        keyGenerator.init(256)
        val sessionKey = keyGenerator.generateKey()

        val dataCipher = Cipher.getInstance(
            d0_2.v(
                byteArrayOf(
                    65, 69, 83, 47, 67, 66, 67, 47, 80, 75, 67, 83, 53, 80, 65, 68, 68, 73, 78, 71
                )
            )
        )
        dataCipher.init(Cipher.ENCRYPT_MODE, sessionKey)
        val keyCipher = Cipher.getInstance(
            d0_2.v(
                byteArrayOf(
                    82, 83, 65, 47, 69, 67, 66, 47, 79, 65, 69, 80, 119, 105, 116, 104, 83, 72, 65, 45, 50, 53, 54,
                    97, 110, 100, 77, 71, 70, 49, 80, 97, 100, 100, 105, 110, 103
                )
            )
        )
        // Reading publicKey.value loads the key on the first call only, and later calls reuse it.
        keyCipher.init(Cipher.ENCRYPT_MODE, publicKey.value)
        val encryptedKey = keyCipher.doFinal(sessionKey.encoded)
        // Init was given no parameters, so any IV read here was generated by the cipher itself and
        // must be kept to decrypt.
        val iv = dataCipher.iv
        val encryptedData = dataCipher.doFinal(data)
        return ByteArrayTriple(encryptedKey, iv, encryptedData)
    }
}
