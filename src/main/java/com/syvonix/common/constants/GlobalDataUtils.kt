package com.syvonix.common.constants

import com.syvonix.util.KvUtils
import com.syvonix.util.isNotEmptyValue

object GlobalDataUtils {

    @JvmStatic
    var isReady: Boolean = false
    @JvmStatic
    var debugMode: Boolean = false
    var loginCallback: ((Boolean, Boolean, String) -> Unit)? = null

    private var aesKeyCache: String? = null

    /**
     * The cached key wins, then the stored value, then a default chosen by isEncryptionV2.
     */
    var aesKey: String?
        get() = if (!aesKeyCache.isNullOrEmpty()) aesKeyCache else KvUtils.getString(
            "aesKey",
            if (isEncryptionV2) "YXBtb2JpbGV3YWxsZXRxaWNhcmRhc3NhcXdld3F3ZXc=" else "YXBtb2JpbGV3YWxsZXRxaWNhcmRhc3Nh"
        )
        set(value) {
            // Values failing isNotEmptyValue are dropped, so the stored key and the cache stay
            // unchanged.
            if (value.isNotEmptyValue()) {
                KvUtils.put("aesKey", value)
                aesKeyCache = value
            }
        }

    var extraInfo: String? = null
    @JvmStatic
    var isEnabled = true

    /**
     * Set when the user comes back from the account migration; the personal home clears it once it
     * has shown the linked-accounts tip.
     */
    var isJustFromMigration = false

    /**
     * Set when the user comes back from the KYC flow; the personal home clears it once it has
     * offered biometrics.
     */
    var isJustFromNewKycActivity = false
    @JvmStatic
    var entryType: String? = ""
    @JvmStatic
    var lastSyncTime: Long? = 0L

    // Selects the longer default AES key
    val isEncryptionV2 : Boolean
        get() = true
}
