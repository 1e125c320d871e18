/*
 * Gson maps gateway, merchant and country settings from JSON onto nullable strings, one field per
 * key.
 */
package tech.tornefen.payment.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Any field is null when the JSON omits its key, so each value needs a null check before use.
 */
data class GooglePayDataResponse(
    @SerializedName("googleGatewayId")
    val googleGatewayId: String?,
    @SerializedName("googleGatewayMerchantId")
    val googleGatewayMerchantId: String?,
    @SerializedName("googlePayEnvironment")
    val googlePayEnvironment: String?,
    @SerializedName("appleMerchantId")
    val appleMerchantId: String?,
    @SerializedName("merchantName")
    val merchantName: String?,
    @SerializedName("countryCode")
    val countryCode: String?
)
