/*
 * Holds a flat set of optional string parameters read from a JSON response through Gson, each
 * property mapped to the JSON key of the same name. Being Parcelable, the parsed object can be
 * handed between Android components without parsing it again.
 */
package tech.tornefen.payment.data.remote.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the constructor properties, so a field
 * added here is carried automatically.
 */
@Parcelize
data class Params(
    @SerializedName("creq")
    val creq: String?,
    @SerializedName("directoryServerId")
    val directoryServerId: String?,
    @SerializedName("dsCaCertificate")
    val dsCaCertificate: String?,
    @SerializedName("dsCertificate")
    val dsCertificate: String?,
    @SerializedName("md")
    val md: String?,
    @SerializedName("messageVersion")
    val messageVersion: String?,
    @SerializedName("paReq")
    val paReq: String?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    @SerializedName("termUrl")
    val termUrl: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("acsReferenceNumber")
    val acsReferenceNumber: String?,
    @SerializedName("acsSignedContent")
    val acsSignedContent: String?,
    @SerializedName("acsTransID")
    val acsTransID: String?,
    @SerializedName("threeDSServerTransID")
    val threeDSServerTransID: String?
) : Parcelable
