/*
 * Models a payment token parsed by Gson from JSON; every field is nullable because an absent key
 * leaves the property null, and dates stay unparsed strings.
 */
package tech.tornefen.payment.data.remote.response

import com.google.gson.annotations.SerializedName

data class PaymentToken(
    @SerializedName("blockDate")
    val blockDate: String?,
    @SerializedName("blocked")
    val blocked: Boolean?,
    @SerializedName("originalPaymentId")
    val originalPaymentId: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("validTo")
    val validTo: String?
)
