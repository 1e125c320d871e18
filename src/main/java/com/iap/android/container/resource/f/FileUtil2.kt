/*
 * Stream and string helpers that deserialize an object from a stream, compute hex MD5 digests,
 * close resources quietly, drain a stream into a byte array and split a Content-Type header into
 * type and charset. Failures are logged or printed rather than thrown. Callers therefore get null,
 * partial bytes or default values instead of exceptions.
 */
package com.iap.android.container.resource.f

import android.text.TextUtils
import com.iap.android.container.resource.log.Logger
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtil2 {

    /**
     * read an object from the input stream
     */
    fun readObjectFromStream(stream: InputStream?, autoClose: Boolean = true): Any? {
        // The result stays null when the stream is null or deserialization throws. After an
        // exception, the stream is not closed even when autoClose is true.
        var result: Any? = null

        if (stream != null) {
            try {
                val objectInput = ObjectInputStream(stream)
                result = objectInput.readObject()
                objectInput.close()
                if (autoClose) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        Logger.w("FileUtil", "Take it easy, just cannot close stream:" + e.message)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    @JvmStatic
    fun md5(key: String?): String? {
        // Null and empty keys return null before any hashing.
        if (TextUtils.isEmpty(key)) {
            return null
        }
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(key!!.toByteArray())
            val bytes = digest.digest()
            val sb = StringBuilder()
            for (byte in bytes) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff".
                // Single-digit values get a leading zero, which keeps the result at 32 hex
                // characters.
                val hex = Integer.toHexString(0xFF and byte.toInt())
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // If MD5 is unavailable, the result is the decimal string of the key's hashCode.
            return (key?.hashCode() ?: 0).toString()
        }
    }

    /**
     * close a Closeable object
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Logger.w("FileUtil", "Take it easy, just cannot close stream:" + e.message)
            }
        }
    }

    /**
     * read bytes from stream
     */
    @JvmOverloads
    fun readBytes(stream: InputStream?, autoClose:Boolean = true): ByteArray? {
        if (stream == null) {
            return null
        }
        val output = ByteArrayOutputStream()
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        val buffer = ByteArray(1024)
        var count: Int
        try {
            while (true) {
                count = stream.read(buffer)
                if(count == -1)
                    break
                output.write(buffer, 0, count)
            }
        } catch (e: Throwable) {
            Logger.e("FileUtil", "readBytes exception:", e)
        }

        if (autoClose) {
            closeQuietly(stream)
        }

        return output.toByteArray()
    }

    fun parseContentType(headers: Map<String, String>?): Array<String?> {
        // With no headers or no Content-Type header, both array entries are empty strings.
        var type: String? = ""
        var charset: String? = ""
        if (headers == null) {
            return arrayOf(type, charset)
        }
        var contentType: String? = null
        for (entry in headers.entries) {
            // Header names are compared case-insensitively. If several match, the last one in
            // iteration order wins.
            if (entry.key != null && entry.key.equals("content-type", ignoreCase = true)) {
                contentType = entry.value
            }
        }

        if (contentType == null) {
            return arrayOf(type, charset)
        }

        // Example: "text/html; charset=UTF-8" gives type "text/html" and charset "UTF-8". A value
        // with three or more parts, or a second part that is not charset=..., falls back to utf-8.
        if (contentType.contains(";")) {
            val elements = contentType.split(";").toTypedArray()
            type = elements[0]
            charset = elements[1].trim { it <= ' ' }
            val cs = charset.split("=").toTypedArray()
            if (elements.size == 2 && cs[0].trim { it <= ' ' }.equals("charset", ignoreCase = true)) {
                charset = cs[1].trim { it <= ' ' }
            } else {
                charset = "utf-8"
            }
        } else {
            // Without parameters, the whole value is the type and the charset defaults to utf-8.
            type = contentType
            charset = "utf-8"
        }

        return arrayOf(type, charset)
    }
}
