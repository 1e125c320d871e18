/*
 * Holds a name with an optional string array and gives the pair value semantics, so equality and
 * hashing use the array's contents rather than its reference; the text form wraps the name and
 * values in pieces decoded through the companion's XOR routine.
 */
package unnamed

import java.nio.charset.StandardCharsets
import java.util.Arrays

class TaggedStrings(
    val name: String,
    val values: Array<String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass instance never equals a TaggedStrings.
        if (other?.javaClass != TaggedStrings::class.java) {
            return false
        }
        other as TaggedStrings
        if (name != other.name) {
            return false
        }
        // A null array equals only another null array; otherwise arrays match element by element.
        if (values != null) {
            if (other.values == null) {
                return false
            }
            if (!Arrays.equals(values, other.values)) {
                return false
            }
        } else if (other.values != null) {
            return false
        }
        return true
    }
    override fun hashCode(): Int {
        // Matches equals: a null array adds 0, leaving just name.hashCode() times 31.
        return name.hashCode() * 31 + if (values != null) Arrays.hashCode(values) else 0
    }
    override fun toString(): String {
        // Arrays.toString yields "null" for a null array.
        val valuesText = Arrays.toString(values)
        val prefixBytes = byteArrayOf()
        decrypt(prefixBytes, byteArrayOf())
        val prefix = String(prefixBytes, StandardCharsets.UTF_8).intern()
        val separatorBytes = byteArrayOf()
        decrypt(separatorBytes, byteArrayOf())
        val separator = String(separatorBytes, StandardCharsets.UTF_8).intern()
        val suffixBytes = byteArrayOf(-63)
        decrypt(suffixBytes, byteArrayOf())
        return prefix + name + separator + valuesText + String(suffixBytes, StandardCharsets.UTF_8).intern()
    }

    companion object {
        // XORs every byte of the buffer in place with the key byte at the same index.
        @JvmStatic
        fun decrypt(buffer: ByteArray, key: ByteArray) {
            // The key must be at least as long as the buffer, because each index reads key[j].
            for (j in buffer.indices) {
                buffer[j] = (buffer[j].toInt() xor key[j].toInt()).toByte()
            }
        }
    }
}
