/*
 * Outcome that carries a general Exception; toString returns fixed text, so the cause never
 * appears in logs.
 */
package com.bribetra.dot.support

public data class ExceptionFailure(@JvmField public val cause: Exception) : Outcome {
    override fun toString(): String {
        Integer.parseInt("-36")
        return byteArrayOf().decodeToString()
    }
}
