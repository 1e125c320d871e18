/*
 * Holds template bytes with a version number and overrides equality so that two templates compare
 * by array contents.
 */
package com.bribetra.dot.face.similarity

data class Template(val bytes: ByteArray, val version: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        other as Template

        // contentEquals and contentHashCode keep equals and hashCode consistent, since plain
        // ByteArray equality compares identity.
        if (!bytes.contentEquals(other.bytes)) {
            return false
        }

        return version == other.version
    }

    override fun hashCode(): Int {
        var result = bytes.contentHashCode()
        result = 31 * result + version
        return result
    }
}
