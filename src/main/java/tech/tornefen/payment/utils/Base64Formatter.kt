package tech.tornefen.payment.utils

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

interface Base64FormatterInterface {
    /** Encrypts text with the Base64 (X.509 DER) RSA public key and returns the result in Base64. */
    fun encrypt(text: String, publicKey: String): String

    /** The bytes of a Base64 text; throws IllegalArgumentException when it is not valid Base64. */
    fun getInputStream(base64: String): InputStream

    fun encodeToString(bytes: ByteArray): String
}

object Base64Formatter : Base64FormatterInterface {
    override fun encrypt(text: String, publicKey: String): String {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    override fun getInputStream(base64: String): InputStream =
        ByteArrayInputStream(Base64.getDecoder().decode(base64))

    override fun encodeToString(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}
