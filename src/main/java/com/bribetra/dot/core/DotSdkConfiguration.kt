/*
 * Carries the inputs for SDK initialization: the context, the raw signed license bytes, the
 * libraries to initialize and an optional token. Because a ByteArray uses identity equality by
 * default, equals, hashCode and toString are written out to work on the license bytes' content.
 * The token is left out of equality and hashing but is printed by toString.
 */
package com.bribetra.dot.core

import android.content.Context

/**
 * Configuration for initialization of SDK.
 */
class DotSdkConfiguration(

    /**
     * application context
     */
    val context: Context,

    /**
     * Signed license.
     */
    val licenseBytes: ByteArray,

    /**
     * List of libraries that used in this configuration.
     */
    val libraries: List<DotLibrary>,

    /**
     * Anonymized transaction counting token.
     */
    val transactionCountingToken: String? = null,
) {
    /**
     * Two configurations with equal contexts and library lists and byte-for-byte equal licenses
     * are equal, even when their tokens differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DotSdkConfiguration

        if (context != other.context) return false
        if (!licenseBytes.contentEquals(other.licenseBytes)) return false
        if (libraries != other.libraries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        // contentHashCode matches the contentEquals used in equals, so equal configurations hash
        // alike.
        result = 31 * result + licenseBytes.contentHashCode()
        result = 31 * result + libraries.hashCode()
        return result
    }

    /**
     * Prints every license byte and the token itself.
     */
    override fun toString(): String {
        return "DotSdkConfiguration(context=" + context + ", licenseBytes=" + licenseBytes.contentToString() +
            ", libraries=" + libraries + ", transactionCountingToken=" + transactionCountingToken + ")"
    }
}
