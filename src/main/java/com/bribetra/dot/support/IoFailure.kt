/*
 * Outcome that carries an IOException; its toString returns fixed text and never includes the
 * cause.
 */
package com.bribetra.dot.support

import java.io.IOException

public data class IoFailure(@JvmField public val cause: IOException) : Outcome {
    override fun toString(): String {
        Integer.parseInt("-116")
        return byteArrayOf().decodeToString()
    }
}
