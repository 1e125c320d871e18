package unnamed

import android.content.Context
import android.util.Base64
import java.util.zip.CRC32

// The signed config's storage and framing: the config is Base64 of its text followed by the CRC-32 and the length of
// the text (4 bytes each, little-endian); the envelopes are kept in the app's preferences under the caller's key.
object MagicFile {
    @JvmStatic
    fun readMagic(blob: String): ByteArray = Base64.decode(blob, Base64.DEFAULT)

    @JvmStatic
    @Throws(WrappedException::class)
    fun checkSignature(text: String, crc: ByteArray, size: ByteArray) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        val sum = CRC32().apply { update(bytes) }.value.toInt()
        if (sum != littleEndian(crc) || bytes.size != littleEndian(size)) throw WrappedException("checkSignature")
    }

    private fun littleEndian(b: ByteArray): Int =
        (b[0].toInt() and 0xff) or ((b[1].toInt() and 0xff) shl 8) or ((b[2].toInt() and 0xff) shl 16) or ((b[3].toInt() and 0xff) shl 24)

    @JvmStatic
    fun storeValue(ctx: Context, value: String, key: String) {
        prefs(ctx).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun readStoredValue(ctx: Context, key: String): String? = prefs(ctx).getString(key, null)

    // The stored envelope under key, else the one bundled in the app's assets under fallback.
    @JvmStatic
    fun resolveValue(ctx: Context, key: String, fallback: String): String =
        readStoredValue(ctx, key) ?: ctx.assets.open(fallback).use { String(it.readBytes(), Charsets.UTF_8) }

    @JvmStatic
    fun valuesEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun isUpdateNeeded(version: String?, current: String?): Boolean = version != null && version != current

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(MagicFile::class.java.name, Context.MODE_PRIVATE)
}
