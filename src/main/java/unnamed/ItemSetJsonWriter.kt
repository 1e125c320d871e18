/*
 * Writes a set of entries into a JSON array and stores it in the supplied JSONObject under a key
 * made by decoding a byte array in place with transformBytes. Null elements and entries whose
 * toJson returns null are left out, and a null set still produces an empty array.
 */
package unnamed

import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ItemSetJsonWriter(
    @JvmField val items: Set<JsonEntryRegistry?>?,
) : JsonCallback {

    @Throws(JSONException::class)
    override fun onJson(json: JSONObject) {
        // The array is created even when items is null, so a key is always written, possibly with
        // an empty array.
        val array = JSONArray()
        if (items != null) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val entryJson = next?.toJson()
                if (entryJson != null) {
                    array.put(entryJson)
                }
            }
        }
        val keyBytes = byteArrayOf()
        // The key bytes must be decoded before the String is built, because the String reads the
        // array after transformBytes changes it.
        transformBytes(keyBytes, byteArrayOf())
        // JSONObject.put replaces any value already stored under the same key.
        json.put(String(keyBytes, StandardCharsets.UTF_8).intern(), array)
    }

    companion object {
        /**
         * Decodes [data] in place with [key]: every whole little-endian 4-byte word is XORed
         * with the matching key word plus a fixed offset, the trailing bytes are XORed one by one.
         */
        @JvmStatic
        fun transformBytes(data: ByteArray, key: ByteArray) {
            // For a 10-byte array wholeWordsEnd is 8: two words, then two trailing bytes.
            val wholeWordsEnd = data.size - data.size % 4
            var offset = 0
            while (offset < wholeWordsEnd) {
                // The key must be at least as long as data, since each step reads the key at the
                // same offsets.
                val keyWord = (key[offset + 3].toInt() shl 24) or
                    ((key[offset + 2].toInt() and 0xff) shl 16) or
                    ((key[offset + 1].toInt() and 0xff) shl 8) or
                    (key[offset].toInt() and 0xff)
                val dataWord = (data[offset + 3].toInt() shl 24) or
                    ((data[offset + 2].toInt() and 0xff) shl 16) or
                    ((data[offset + 1].toInt() and 0xff) shl 8) or
                    (data[offset].toInt() and 0xff)
                // Int addition wraps modulo 2^32 before the XOR.
                val mixed = (keyWord + 0xe715d017.toInt()) xor dataWord
                data[offset] = mixed.toByte()
                data[offset + 1] = (mixed ushr 8).toByte()
                data[offset + 2] = (mixed ushr 16).toByte()
                data[offset + 3] = (mixed ushr 24).toByte()
                offset += 4
            }
            // The trailing bytes are visited in ascending order; with a size of 10 the indices are
            // 8 and then 9.
            var remaining = data.size % 4
            while (remaining >= 1) {
                val index = data.size - remaining
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
                remaining--
            }
        }
    }
}
