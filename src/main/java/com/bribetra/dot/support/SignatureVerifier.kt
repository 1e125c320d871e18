/*
 * Checks that a JSON response carries a valid signature over one of its entries. verify builds a
 * public key from the stored X.509-encoded bytes and digests the signed entry with
 * DigestCalculator. It puts the prefix bytes in front of that digest and checks the Base64-decoded
 * signature entry over the combined buffer.
 */
package com.bribetra.dot.support

import android.content.Context
import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.text.d0_2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class SignatureVerifier : SignatureVerifier2 {
    private val digestCalculator = DigestCalculator()
    /**
     * The string is decoded once, when the object is built, and getAlgorithm returns it unchanged.
     */
    private val algorithm = d0_2.v(
        byteArrayOf(
            76, 105, 99, 101, 110, 115, 101, 32, 102, 105, 108, 101, 32,
            105, 115, 32, 110, 111, 116, 32, 118, 97, 108, 105, 100, 46
        )
    )

    override fun getAlgorithm(): String = algorithm

    // Checks the Base64 signature entry against the prefixed digest of the signed entry.
    override fun verify(context: Context, response: JsonObject): Boolean {
        val key = KeyFactory.getInstance(d0_2.v(byteArrayOf()))
            .generatePublic(X509EncodedKeySpec(publicKey))

        // The !! throws NullPointerException when an entry is missing, so such a response raises
        // an exception instead of returning false.
        val requestHash = digestCalculator.digestValue(
            response.get(d0_2.v(byteArrayOf(99, 111, 110, 116, 114, 97, 99, 116)))!!
        )
        val signature = Base64.decode(
            (
                response.get(
                    d0_2.v(
                        byteArrayOf(
                            99, 111, 110, 116, 114, 97, 99, 116, 95,
                            115, 105, 103, 110, 97, 116, 117, 114, 101
                        )
                    )
                )!!
            ).jsonPrimitive.content,
            Base64.DEFAULT
        )

        val verifier = Signature.getInstance(d0_2.v(byteArrayOf()))
        verifier.initVerify(key)
        // The prefix comes before the digest; swapping them changes the bytes that the signature
        // must cover.
        verifier.update(prefix + requestHash)
        return verifier.verify(signature)
    }

    companion object {
        private val publicKey = byteArrayOf()
        private val prefix = byteArrayOf()
    }
}
