/*
 * Groups card details and tokens into one payment payload, where only paymentType is required and
 * every other field is nullable.
 */
package tech.tornefen.payment.data.remote.request.save_payment

import com.google.gson.annotations.SerializedName
import tech.tornefen.payment.data.remote.request.PaymentTypeRequest

/**
 * With a default Gson instance, null properties are omitted from the JSON, so only the fields set
 * for a given payment kind are written.
 */
data class PaymentEncryptingData(
    @SerializedName("cardHolder") val cardHolder: String?,
    @SerializedName("paymentType") val paymentType: PaymentTypeRequest,
    @SerializedName("expDate") val expDate: String?,
    @SerializedName("cvv") val cvv: String?,
    @SerializedName("paymentToken") val paymentToken: String?,
    @SerializedName("pan") val pan: String?,
    @SerializedName("googlePayToken") val googlePayToken: String?
)
