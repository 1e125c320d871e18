/*
 * Holds one JSON response that Gson decodes, keyed by each @SerializedName, into a flat record of
 * a payment's state. The record covers status flags, amounts, currency and creation date, plus
 * nested token, details and authentication objects, refund and cancel lists, and a free-form
 * string map.
 */
package tech.tornefen.payment.data.remote.response.init_auth

import com.google.gson.annotations.SerializedName
import tech.tornefen.payment.data.remote.response.AuthenticateInfo
import tech.tornefen.payment.data.remote.response.Cancel
import tech.tornefen.payment.data.remote.response.Details
import tech.tornefen.payment.data.remote.response.PaymentToken
import tech.tornefen.payment.domain.models._3ds.Refund
import java.math.BigDecimal

data class ThreeDSResultResponse(
    @SerializedName("paymentId") val paymentId: String?,
    @SerializedName("requestId") val requestId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("confirmed") val confirmed: Boolean?,
    @SerializedName("canceled") val canceled: Boolean?,
    @SerializedName("withoutAuthenticate") val withoutAuthenticate: Boolean?,
    @SerializedName("amount") val amount: BigDecimal?,
    @SerializedName("fee") val fee: BigDecimal?,
    @SerializedName("confirmedAmount") val confirmedAmount: BigDecimal?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("paymentType") val paymentType: String?,
    @SerializedName("creationDate") val creationDate: String?,
    @SerializedName("tokenGenerationRequested") val tokenGenerationRequested: Boolean?,
    @SerializedName("appChannel") val appChannel: Boolean?,
    @SerializedName("paymentToken") val paymentToken: PaymentToken?,
    @SerializedName("details") val details: Details?,
    @SerializedName("authenticateInfo") val authenticateInfo: AuthenticateInfo?,
    @SerializedName("formUrl") val formUrl: String?,
    @SerializedName("refunds") val refunds: List<Refund>?,
    @SerializedName("cancels") val cancels: List<Cancel>?,
    @SerializedName("autoCanceled") val autoCanceled: Boolean?,
    @SerializedName("additionalInfo") val additionalInfo: Map<String, String>?,
)
