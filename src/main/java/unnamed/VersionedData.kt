/*
 * Holds a version string and a data string and serializes them with a hand-written kotlinx
 * serializer instead of a generated one. The Serializer object builds its descriptor once from
 * names that unmask rewrites in place. Deserialization records the fields it has seen in a
 * bitmask, and serialization hands off to the companion's writeSelf. decode rewrites byte arrays
 * in place in 4-byte blocks plus an XOR tail, and toString uses it to produce the fixed text
 * around the two fields.
 */
package unnamed

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation makes kotlinx serialization use the nested Serializer object for this class.
 */
@Serializable(with = VersionedData.Serializer::class)
data class VersionedData(
    val version: String,
    val data: String
) {
    /**
     * The descriptor declares two String elements, version at index 0 and data at index 1, and
     * deserialize and writeSelf both rely on that index order.
     */
    object Serializer : KSerializer<VersionedData> {
        /**
         * This runs once, when the object initializes: each name is unmasked in place, decoded as
         * UTF-8 and interned.
         */
        override val descriptor: SerialDescriptor = run {
            val charset: Charset = StandardCharsets.UTF_8
            val serialName = byteArrayOf()
            // unmask has to run before the String is built, because it changes the array itself
            // rather than returning a copy.
            unmask(serialName, byteArrayOf())
            buildClassSerialDescriptor(String(serialName, charset).intern()) {
                val versionName = byteArrayOf()
                unmask(versionName, byteArrayOf())
                element(String(versionName, charset).intern(), serialDescriptor<String>())
                val dataName = byteArrayOf()
                unmask(dataName, byteArrayOf())
                element(String(dataName, charset).intern(), serialDescriptor<String>())
            }
        }

        /**
         * XORs [masked] in place with the bytes of [key] at the same positions.
         */
        @JvmStatic
        fun unmask(masked: ByteArray, key: ByteArray) {
            // The loop covers every index of masked, so key must be at least that long. For
            // example, 0x41 xor 0x03 gives 0x42.
            for (index in masked.indices) {
                masked[index] = (masked[index].toInt() xor key[index].toInt()).toByte()
            }
        }

        /**
         * The opt-in is needed because throwMissingFieldException is an internal serialization
         * API.
         */
        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): VersionedData {
            var version: String? = null
            var data: String? = null
            // Bit 1 marks version as read and bit 2 marks data, so a value of 3 means both are
            // present.
            var seen = 0

            decoder.decodeStructure(descriptor) {
                // Sequential formats supply the elements in index order, so both are read directly
                // and the mask is set to 3.
                if (decodeSequentially()) {
                    version = decodeStringElement(descriptor, 0)
                    data = decodeStringElement(descriptor, 1)
                    seen = 3
                } else {
                    // Elements can arrive in any order here. A repeated index overwrites the
                    // earlier value and sets the same bit again.
                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                version = decodeStringElement(descriptor, index)
                                seen = seen or 1
                            }
                            1 -> {
                                data = decodeStringElement(descriptor, index)
                                seen = seen or 2
                            }
                            else -> throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
            }
            // both fields are required
            if ((seen and 3) != 3) {
                // This throws, reporting the bits of the required mask 3 that are absent from
                // seen. For example, seen = 1 reports data as missing.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // The !! operators cannot fail here, because each bit is set only together with the
            // non-null assignment of its field.
            return VersionedData(version!!, data!!)
        }

        override fun serialize(encoder: Encoder, value: VersionedData) {
            encoder.encodeStructure(descriptor) {
                // encodeStructure opens and closes the structure around the two element writes.
                VersionedData.writeSelf(value, this, descriptor)
            }
        }
    }

    companion object {
        /**
         * Decrypts [encoded] in place. Every full 4-byte block is run through 32 rounds of
         * TEA decryption on two little-endian 16-bit halves, keyed by the first eight bytes
         * of [key]; the trailing bytes are XORed with the key.
         */
        @JvmStatic
        fun decode(encoded: ByteArray, key: ByteArray) {
            // four little-endian 16-bit key words
            val keyWords = ShortArray(4)
            // Key bytes 0 to 7 are paired little-endian into four words. For example, bytes 0x34
            // and 0x12 give 0x1234.
            for (index in 0 until 4) {
                keyWords[index] = ((key[2 * index].toInt() and 0xFF) or
                    ((key[2 * index + 1].toInt() and 0xFF) shl 8)).toShort()
            }

            // This rounds down to a multiple of 4. A size of 10 gives blockEnd 8 and two trailing
            // bytes.
            val blockEnd = encoded.size - encoded.size % 4
            var offset = 0
            while (offset < blockEnd) {
                // Converting through toShort sign-extends each half, so every step stays within a
                // 16-bit range.
                var first = ((encoded[offset].toInt() and 0xFF) or
                    ((encoded[offset + 1].toInt() and 0xFF) shl 8)).toShort().toInt()
                var second = ((encoded[offset + 2].toInt() and 0xFF) or
                    ((encoded[offset + 3].toInt() and 0xFF) shl 8)).toShort().toInt()
                // 0x9E37 * 32 = 0x13C6E0, which truncates to 0xC6E0. Subtracting 0x9E37 thirty-two
                // times brings sum back to 0 modulo 2^16.
                var sum = (0x9E37 * 32).toShort().toInt()
                for (round in 0 until 32) {
                    // second is updated first, using key words 2 and 3, and then first is updated
                    // using words 0 and 1.
                    second = (second - (((first shl 4) + keyWords[2]) xor (first + sum) xor
                        ((first ushr 5) + keyWords[3]))).toShort().toInt()
                    first = (first - (((second shl 4) + keyWords[0]) xor (sum + second) xor
                        ((second ushr 5) + keyWords[1]))).toShort().toInt()
                    sum = (sum - 0x9E37).toShort().toInt()
                }
                // Each half is written back little-endian, and masking with 0xFF discards the sign
                // extension.
                encoded[offset] = (first and 0xFF).toByte()
                encoded[offset + 1] = ((first shr 8) and 0xFF).toByte()
                encoded[offset + 2] = (second and 0xFF).toByte()
                encoded[offset + 3] = ((second shr 8) and 0xFF).toByte()
                offset += 4
            }

            // With 10 bytes, byte 8 is XORed with key[2] and byte 9 with key[1].
            var remaining = encoded.size % 4
            while (remaining > 0) {
                val index = encoded.size - remaining
                encoded[index] = (encoded[index].toInt() xor key[remaining % 8].toInt()).toByte()
                remaining--
            }
        }

        @JvmStatic
        fun writeSelf(self: VersionedData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The indices 0 and 1 must match the element order in the descriptor.
            output.encodeStringElement(serialDesc, 0, self.version)
            output.encodeStringElement(serialDesc, 1, self.data)
        }

    }

    /**
     * The result is prefix + version + separator + data + suffix, where each fixed piece goes
     * through decode in place before UTF-8 decoding.
     */
    override fun toString(): String {
        val charset: Charset = StandardCharsets.UTF_8
        val head = byteArrayOf()
        decode(head, byteArrayOf())
        val prefix = String(head, charset).intern()
        val middle = byteArrayOf()
        decode(middle, byteArrayOf())
        val separator = String(middle, charset).intern()
        val tail = byteArrayOf(-61)
        decode(tail, byteArrayOf())
        return prefix + version + separator + data + String(tail, charset).intern()
    }
}
