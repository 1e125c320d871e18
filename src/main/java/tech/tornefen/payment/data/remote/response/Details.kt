/*
 * Gson maps a details object onto nullable strings, one field per JSON key, while customDetails
 * takes a nested JSON object of string values as a map.
 */
package tech.tornefen.payment.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike AuthenticateInfo and Cancel it is not Parcelable, so it cannot be put into a Bundle as it
 * stands.
 */
data class Details(
    @SerializedName("authDate")
    val authDate: String?,
    @SerializedName("authId")
    val authId: String?,
    @SerializedName("customDetails")
    val customDetails: Map<String, String>?,
    @SerializedName("externalRrn")
    val externalRrn: String?,
    @SerializedName("maskedPan")
    val maskedPan: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    @SerializedName("resultCode")
    val resultCode: String?,
    @SerializedName("resultDescription")
    val resultDescription: String?,
    @SerializedName("rrn")
    val rrn: String?
)
