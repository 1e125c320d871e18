/*
 * Helpers that treat null, an empty string and the literal "null" as empty, plus a left-to-right
 * embedding prefix.
 */
package com.syvonix.util

fun wrapWithLeftToRightEmbedding(value: String): String {
    return "\u202A" + value // Left-to-Right Embedding
}




fun String?.isEmptyValue(): Boolean {
    return this == null || isEmpty() || this == "" || this == "null"
}

fun String?.isNotEmptyValue(): Boolean {
    return !this.isEmptyValue()
}

fun String?.orDefault(defaultStr: String? = ""): String {
    // When the receiver is empty and defaultStr is null, the !! throws.
    return if (this.isEmptyValue()) defaultStr!! else this!!
}
