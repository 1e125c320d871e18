/*
 * Gson reads an error body into a nullable message and a nullable integer code.
 */
package tech.tornefen.payment.data.remote.response

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("message")
    val message: String?,
    @SerializedName("code")
    val code: Int?
)
