package tech.tornefen.payment.domain.models

/**
 * Not Parcelable, so it cannot be put in a Bundle as is.
 */
data class GooglePayData(
    val gatewayId: String,
    val gatewayMerchantId: String,
    // Defaults to the Google Pay test environment
    val environment: Int = 3,
    val merchantName: String,
    val countryCode: String
)
