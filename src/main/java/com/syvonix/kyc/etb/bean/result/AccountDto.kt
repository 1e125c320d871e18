/*
 * Serializable account entry whose getter decrypts the stored account number on each read.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.common.utils.StringAesUtils
import java.io.Serializable

class AccountDto: Serializable {
    var accountNumber: String? = ""
        get() = StringAesUtils.decrypt(field)
    var linkedStatus: String? = ""
}
