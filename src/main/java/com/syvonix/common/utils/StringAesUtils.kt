package com.syvonix.common.utils

import android.util.Base64
import com.syvonix.common.constants.GlobalDataUtils
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Personal data in result beans arrives AES-encrypted (ECB, PKCS5 padding, Base64) with the
 * securityKey the gateway hands out with its public key (GlobalDataUtils.aesKey, Base64).
 */
class StringAesUtils {
    companion object {
        /**
         * Null stays null; text that does not decrypt with the current key is returned as it came.
         */
        @JvmStatic
        fun decrypt(text: String?): String? {
            if (text.isNullOrEmpty()) return text
            return try {
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(GlobalDataUtils.aesKey, Base64.NO_WRAP), "AES"))
                String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
            } catch (e: Exception) {
                text
            }
        }
    }
}
