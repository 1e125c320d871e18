/*
 * Wraps the default MMKV instance with typed reads and a single type-dispatching write. mmkv is
 * public and nullable, so setting it to null turns every read into its default and every write
 * into a no-op.
 */
package com.syvonix.util

import com.tencent.mmkv.MMKV
import java.util.Collections

object KvUtils {

    var mmkv: MMKV? = MMKV.defaultMMKV()

    fun getBoolean(key: String, default: Boolean): Boolean =
        mmkv?.decodeBool(key, default) ?: default

    fun getInt(key: String, default: Int): Int =
        mmkv?.decodeInt(key, default) ?: default

    fun getLong(key: String, default: Long = 0L): Long =
        mmkv?.decodeLong(key, default) ?: default

    fun getString(key: String, default: String = ""): String =
        mmkv?.decodeString(key, default) ?: default

    /**
     * A missing key yields an empty set; the result is null only when mmkv is null.
     */
    fun getStringSet(key: String): Set<String>? =
        mmkv?.decodeStringSet(key, Collections.emptySet())

    /**
     * Only the listed types are stored; null or any other type, such as a Set, is silently
     * ignored, so put(key, null) does not remove the key.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is String -> {
                mmkv?.encode(key, value)
            }
            is Float -> {
                mmkv?.encode(key, value)
            }
            is Boolean -> {
                mmkv?.encode(key, value)
            }
            is Int -> {
                mmkv?.encode(key, value)
            }
            is Long -> {
                mmkv?.encode(key, value)
            }
            is Double -> {
                mmkv?.encode(key, value)
            }
            is ByteArray -> {
                mmkv?.encode(key, value)
            }
        }
    }

    fun putStringSet(key: String, sets: Set<String>?) {
        sets ?: return
        mmkv?.encode(key, sets)
    }

    fun getAllKeys(): Array<String>? = mmkv?.allKeys()

    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }
}
