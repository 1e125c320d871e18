package com.syvonix.util

import android.util.Base64

class StringKtUtils {

    companion object {

        /**
         * Decode a Base64-encoded string multiple times.
         *
         * @param str The Base64-encoded string to be decoded.
         * @param times The number of times to decode the string.
         * @return The decoded string, or str itself if decoding fails or yields an empty value.
        */
        fun decodeBase64Repeatedly(str: String?, times: Int): String? {
            // Null, empty, or "null" input is returned as is.
            if (str.isEmptyValue()) return str
            var out = str
            try {
                var bytes = str!!.toByteArray(Charsets.UTF_8)
                // Each pass decodes the bytes from the previous pass. A times value of zero or
                // less leaves the input unchanged.
                repeat(times) {
                    bytes = Base64.decode(bytes, Base64.NO_WRAP)
                }
                val dc = String(bytes, Charsets.UTF_8)
                // Invalid Base64 throws inside decode, which leaves out as the original str.
                if (!dc.isEmptyValue()) out = dc

            } catch (_: Exception) {
            }
            return out
        }

    }
}
