/*
 * Describes one refund as read from JSON through Gson; amount is a BigDecimal so decimal values
 * keep exact precision, while dates stay raw strings and details nests a Details object.
 */
package tech.tornefen.payment.data.remote.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Refund(
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("creationDate")
    val creationDate: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("details")
    val details: Details?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("paymentId")
    val paymentId: String?,
    @SerializedName("refundId")
    val refundId: String?
)
