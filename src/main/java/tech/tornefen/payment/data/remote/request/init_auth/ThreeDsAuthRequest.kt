/*
 * Models the body of a 3-D Secure authentication request, bundling the SDK-generated values with
 * the chosen FlowType and a fallback flag. Every property is non-null, and Gson writes each one
 * under the JSON key named in its annotation.
 */
package tech.tornefen.payment.data.remote.request.init_auth

import com.google.gson.annotations.SerializedName

data class ThreeDsAuthRequest(
    @SerializedName("messageVersion") val messageVersion: String,
    @SerializedName("sdkAppID") val sdkAppID: String,
    @SerializedName("sdkEncData") val sdkEncData: String,
    @SerializedName("sdkEphemPubKey") val sdkEphemPubKey: String,
    @SerializedName("sdkMaxTimeout") val sdkMaxTimeout: Int,
    @SerializedName("sdkReferenceNumber") val sdkReferenceNumber: String,
    @SerializedName("sdkTransID") val sdkTransID: String,
    @SerializedName("flowType") val flowType: FlowType,
    @SerializedName("isFallback") val isFallback: Boolean
)
