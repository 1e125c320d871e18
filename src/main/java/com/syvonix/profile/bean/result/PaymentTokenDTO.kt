/*
 * Describes one stored payment token, with its masked PAN, block state, integrity hash and
 * validity window.
 */
package com.syvonix.profile.bean.result

import androidx.annotation.Keep

@Keep
class PaymentTokenDTO {


    var blockDate: Long? = null

    /**
     * Unlike the flags in PaymentDetailDTO, blocked is a nullable Boolean, so an unset value stays
     * null.
     */
    var blocked: Boolean? = null

    var customerInfo: CustomerInfoDTO? = null

    var id: String? = null

    var integrityHash: String? = null

    var maskedPan: String? = null

    var originalPaymentId: String? = null

    var token: String? = null

    var tokenType: String? = null
    // long
    var validFrom: Long? = null
    // long
    var validTo: Long? = null

}
