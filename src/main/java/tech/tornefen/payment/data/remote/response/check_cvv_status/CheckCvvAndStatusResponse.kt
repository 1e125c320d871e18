/*
 * Gson maps a JSON reply onto these three nullable fields by their SerializedName keys, so readers
 * must null-check each one.
 */
package tech.tornefen.payment.data.remote.response.check_cvv_status

import com.google.gson.annotations.SerializedName

data class CheckCvvAndStatusResponse(
    @SerializedName("cvvRequired")
    val cvvRequired: Boolean?,

    @SerializedName("isActive")
    val isActive: Boolean?,

    @SerializedName("tokenData")
    val tokenData: TokenDataResponse?
)
