/*
 * Serializable RPC result describing a queried QR code: its status, its validity window as current
 * and expiry times, and its original amount, held in a nested view that has both raw and formatted
 * money strings.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import java.io.Serializable
import java.util.Date

class QueryQrCodeResult : BaseRpcNetworkResult(), Serializable {
    var status: String? = ""

    var code: String? = ""

    var requestId: String? = ""

    var currentTime: Date? = null

    var expireTime: Date? = null

    var originalAmount: MobileMoneyView? = null

    class MobileMoneyView {
        var amount: String? = null
        var formattedAmount: String? = null
        var value: String? = null
        var formattedAmountWithCurrency: String? = null
        var currency: String? = null
        var currencyLabel: String? = null
    }

    /**
     * These are status strings that the status field can be compared against.
     */
    companion object {
        val EXPIRED = "EXPIRED"
        val PAID = "PAID"
        val CREATED = "CREATED"
        val NOT_USED = "NOT_USED"
    }
}
