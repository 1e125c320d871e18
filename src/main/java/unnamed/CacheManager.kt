/*
 * Keeps three HashedPreferences stores that init creates once per process and the other methods
 * read and write. Each constructor argument is made by keyF, which decodes a byte array in place
 * through decode and reads the result as UTF-8 text. Every accessor uses a lateinit field, so init
 * must run first; otherwise the first access throws UninitializedPropertyAccessException. Long
 * values go into the primary store as decimal text and are checked by exact string comparison,
 * while key presence is checked against the secondary store.
 */
package unnamed

import android.content.Context
import java.nio.charset.StandardCharsets

object CacheManager {
    /**
     * Backing store for clearPrimary, matchesLong and putLong; assigned first in init.
     */
    lateinit var primaryCache: HashedPreferences
    /**
     * Backing store for clearSecondary and containsKey; assigned second in init.
     */
    lateinit var secondaryCache: HashedPreferences
    /**
     * Assigned last in init, built the same way as the other two stores.
     */
    lateinit var tertiaryCache: HashedPreferences

    @JvmField
    var initialized = false

    fun clearPrimary() {
        primaryCache.clear()
    }

    /**
     * Synchronized on the object, so concurrent first calls build the stores only once; the second
     * caller waits and then returns through the flag check.
     */
    @Synchronized
    fun init(context: Context) {
        if (initialized) return;
        val sharedPreference = HashedPreferences.defaultValue
        // The stores are built in order, so a failure here or in a later constructor leaves the
        // remaining fields unassigned.
        primaryCache = HashedPreferences(
            context,
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern()
        )
        secondaryCache = HashedPreferences(
            context,
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern()
        )
        tertiaryCache = HashedPreferences(
            context,
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern(),
            (keyF(byteArrayOf(), byteArrayOf())).intern()
        )
        initialized = true
    }

    fun clearSecondary() {
        secondaryCache.clear()
    }

    /**
     * The comparison is on text, so a stored "042" does not match the value 42; only the exact
     * decimal form written by putLong matches.
     */
    fun matchesLong(key: String, value: Long): Boolean {
        return primaryCache.getValue(key) == value.toString()
    }

    /**
     * Stores the decimal text of the value, the same form that matchesLong compares against.
     */
    fun putLong(key: String, value: Long) {
        primaryCache.put(key, value.toString())
    }

    /**
     * Checks the secondary store, not the primary store that putLong writes to.
     */
    fun containsKey(key: String): Boolean {
        return secondaryCache.contains(key)
    }

    /**
     * Mutates byteArray, so decoding the same array a second time would decode already-decoded
     * bytes. Interning the result makes equal texts share one String instance.
     */
    private fun keyF(byteArray: ByteArray, byteArray2: ByteArray): String {
        decode(byteArray, byteArray2)
        // Byte sequences that are not valid UTF-8 become replacement characters instead of
        // throwing.
        return String(byteArray, StandardCharsets.UTF_8)
    }

    // Decodes data in place: whole 4-byte little-endian words are offset by a fixed
    // constant and xored with the matching key word, the trailing bytes are xored bytewise.
    @JvmStatic
    fun decode(data: ByteArray, key: ByteArray) {
        // Rounds the length down to a multiple of 4, so a 10-byte array gives 8: two whole words
        // followed by 2 trailing bytes.
        val fullLength = data.size - data.size % 4
        var offset = 0
        while (offset < fullLength) {
            // Assembles the key word little-endian. The top byte needs no mask because shl 24
            // pushes the sign-extension bits out. The key must be at least as long as the data, or
            // indexing throws.
            val keyWord = (key[offset].toInt() and 0xff) or
                ((key[offset + 1].toInt() and 0xff) shl 8) or
                ((key[offset + 2].toInt() and 0xff) shl 16) or
                (key[offset + 3].toInt() shl 24)
            // Assembles the data word the same little-endian way and adds the constant; any
            // overflow wraps modulo 2^32 as Int arithmetic.
            val dataWord = (data[offset + 3].toInt() shl 24) + 1651633572 +
                ((data[offset + 2].toInt() and 0xff) shl 16) +
                (data[offset].toInt() and 0xff) +
                ((data[offset + 1].toInt() and 0xff) shl 8)
            // Only whole words get the added constant before the xor; trailing bytes are handled
            // differently below.
            val mixed = keyWord xor dataWord
            // Writes the mixed word back over the same four positions, low byte first, so the
            // array keeps little-endian order.
            data[offset] = mixed.toByte()
            data[offset + 1] = (mixed ushr 8).toByte()
            data[offset + 2] = (mixed ushr 16).toByte()
            data[offset + 3] = (mixed ushr 24).toByte()
            offset += 4
        }
        // Counts the bytes after the last whole word: for 10 bytes this is 2, which visits index 8
        // and then index 9.
        var remaining = data.size % 4
        while (remaining >= 1) {
            val index = data.size - remaining
            // Trailing bytes are only xored with the key byte at the same index, without the added
            // constant.
            data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            remaining--
        }
    }

}
