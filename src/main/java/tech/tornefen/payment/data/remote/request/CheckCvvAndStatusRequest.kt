/*
 * Gson request body pairing a payment token with the tokenDataNeeded flag.
 */
package tech.tornefen.payment.data.remote.request

import com.google.gson.annotations.SerializedName

internal data class CheckCvvAndStatusRequest(
    @SerializedName("token") val token: String,
    @SerializedName("tokenDataNeeded") val tokenDataNeeded: Boolean
)
