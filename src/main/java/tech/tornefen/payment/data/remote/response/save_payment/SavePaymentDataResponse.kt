/*
 * Holds the body of a save-payment reply as Gson reads it from JSON, with each property bound to
 * the key named in its SerializedName annotation and nested objects mapped to the shared response
 * types.
 */
package tech.tornefen.payment.data.remote.response.save_payment

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import tech.tornefen.payment.data.remote.response.AuthenticateInfo
import tech.tornefen.payment.data.remote.response.Cancel
import tech.tornefen.payment.data.remote.response.Details
import tech.tornefen.payment.data.remote.response.PaymentToken
import tech.tornefen.payment.data.remote.response.Refund

/**
 * Every property is nullable, so callers must null-check each one, because a key absent from the
 * JSON leaves its property null. The amount, confirmedAmount and fee properties are BigDecimal, so
 * a value such as 10.10 keeps its exact decimal digits. The creationDate property stays a raw
 * String that callers parse themselves.
 */
data class SavePaymentDataResponse(
    @SerializedName("amount") val amount: BigDecimal?,
    @SerializedName("appChannel") val appChannel: Boolean?,
    @SerializedName("authenticateInfo") val authenticateInfo: AuthenticateInfo?,
    @SerializedName("canceled") val canceled: Boolean?,
    @SerializedName("cancels") val cancels: List<Cancel>?,
    @SerializedName("confirmed") val confirmed: Boolean?,
    @SerializedName("confirmedAmount") val confirmedAmount: BigDecimal?,
    @SerializedName("creationDate") val creationDate: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("details") val details: Details?,
    @SerializedName("fee") val fee: BigDecimal?,
    @SerializedName("formUrl") val formUrl: String?,
    @SerializedName("paymentId") val paymentId: String?,
    @SerializedName("paymentToken") val paymentToken: PaymentToken?,
    @SerializedName("paymentType") val paymentType: String?,
    @SerializedName("refunds") val refunds: List<Refund>?,
    @SerializedName("requestId") val requestId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("tokenGenerationRequested") val tokenGenerationRequested: Boolean?,
    @SerializedName("withoutAuthenticate") val withoutAuthenticate: Boolean?
)
