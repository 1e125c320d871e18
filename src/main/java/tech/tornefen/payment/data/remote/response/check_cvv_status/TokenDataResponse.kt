/*
 * Holds the nested tokenData object of CheckCvvAndStatusResponse, which Gson fills by matching
 * each SerializedName key.
 */
package tech.tornefen.payment.data.remote.response.check_cvv_status

import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable Strings, so values such as validTo stay unparsed text that callers
 * must null-check and convert themselves.
 */
data class TokenDataResponse(
    @SerializedName("tokenType")
    val tokenType: String?,

    @SerializedName("integrityHash")
    val integrityHash: String?,

    @SerializedName("maskedPan")
    val maskedPan: String?,

    @SerializedName("originalPaymentId")
    val originalPaymentId: String?,

    @SerializedName("validTo")
    val validTo: String?,

    @SerializedName("cardHolder")
    val cardHolder: String?
)
