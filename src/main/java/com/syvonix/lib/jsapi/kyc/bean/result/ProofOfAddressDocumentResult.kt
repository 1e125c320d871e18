/*
 * Data class pairing an optional status with required front and back photo values.
 */
package com.syvonix.lib.jsapi.kyc.bean.result

data class ProofOfAddressDocumentResult(
    var status: String? = null,
    val frontPhoto: String?,
    val backPhoto: String?
)
