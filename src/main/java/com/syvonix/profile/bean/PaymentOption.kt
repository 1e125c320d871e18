/*
 * Mutable description of one saved payment option, with every field nullable.
 */
package com.syvonix.profile.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
class PaymentOption {
    var bindingId: String? = null
    var bindingTime: Long? = null
    var disableStr: String? = null
    var status: String? = null
    var cardScheme: String? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    var maskedCardNo: String? = null
    var cardType: String? = null
    var cardDesign: String? = null
    var cardBin: String? = null
    /**
     * These Boolean flags start as false but stay nullable, so every read must handle null.
     */
    var nonQiCard: Boolean? = false
    var defaultOption: Boolean? = false
    var payMethod: String? = null
    var expiryFlag: Boolean? = false
    var enableStatus: Boolean? = false
}
