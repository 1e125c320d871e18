/*
 * Payment methods a request can name; Gson writes each constant under its identical name.
 */
package tech.tornefen.payment.data.remote.request

import com.google.gson.annotations.SerializedName

enum class PaymentTypeRequest {
    @SerializedName("PAYMENT_TOKEN")
    PAYMENT_TOKEN,
    @SerializedName("CARD")
    CARD,
    @SerializedName("GOOGLE_PAY")
    GOOGLE_PAY
}
