/*
 * Gson request body that describes the client browser environment (accept header, IP, language,
 * screen, time zone and user agent). It also carries a FlowType, a fallback flag and device and
 * user identifiers, and each JSON key equals its property name.
 */
package tech.tornefen.payment.data.remote.request.init_auth

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, and colour depth, screen height, screen width and time zone are typed
 * String, so callers format those values before building the request.
 */
internal data class BrowserAuthRequest(
    @SerializedName("flowType")
    val flowType: FlowType,
    @SerializedName("isFallback")
    val isFallback: Boolean,
    @SerializedName("browserAcceptHeader")
    val browserAcceptHeader: String,
    @SerializedName("browserIp")
    val browserIp: String,
    @SerializedName("browserJavascriptEnabled")
    val browserJavascriptEnabled: Boolean,
    @SerializedName("browserJavaEnabled")
    val browserJavaEnabled: Boolean,
    @SerializedName("browserLanguage")
    val browserLanguage: String,
    @SerializedName("browserColorDepth")
    val browserColorDepth: String,
    @SerializedName("browserScreenHeight")
    val browserScreenHeight: String,
    @SerializedName("browserScreenWidth")
    val browserScreenWidth: String,
    @SerializedName("browserTZ")
    val browserTZ: String,
    @SerializedName("browserUserAgent")
    val browserUserAgent: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("userId")
    val userId: String
)
