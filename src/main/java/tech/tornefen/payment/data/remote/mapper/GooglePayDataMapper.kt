/*
 * Builds the Google Pay configuration from the server response. It requires the gateway, merchant,
 * shop name and country code. Whether the server reports production decides both the gateway id
 * and the Wallet environment.
 */
package tech.tornefen.payment.data.remote.mapper

import com.google.android.gms.wallet.WalletConstants
import tech.tornefen.payment.data.remote.response.GooglePayDataResponse
import tech.tornefen.payment.domain.models.GooglePayData
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException

internal object GooglePayDataMapper: ResponseMapper<GooglePayDataResponse, GooglePayData> {

    /**
     * Gateway name that replaces the server's gatewayId whenever the environment is not
     * production.
     */
    private const val GOOGLE_TEST_GATEWAY = "example"

    @Throws(SdkExpectedNetworkDataException::class)
    override fun toModel(response: GooglePayDataResponse): GooglePayData {
        // All four fields are checked before any branching. A missing gatewayId therefore throws
        // even in test mode, where its value is then discarded.
        val merchantId = response.googleGatewayMerchantId ?: throw SdkExpectedNetworkDataException("googleGatewayMerchantId")
        val gatewayId = response.googleGatewayId ?: throw SdkExpectedNetworkDataException("googleGatewayId")
        val shopName = response.merchantName ?: throw SdkExpectedNetworkDataException("merchantName")
        val countryCode = response.countryCode ?: throw SdkExpectedNetworkDataException("countryCode")

        // This is an exact, case-sensitive match. Null, "production" or any other string selects
        // the test environment together with the test gateway.
        val isProductionEnvironment = response.googlePayEnvironment == "PRODUCTION"

        return GooglePayData(
            gatewayId = if (isProductionEnvironment) {
                gatewayId
            } else {
                GOOGLE_TEST_GATEWAY
            },
            gatewayMerchantId = merchantId,
            environment = if (isProductionEnvironment) {
                WalletConstants.ENVIRONMENT_PRODUCTION
            } else {
                WalletConstants.ENVIRONMENT_TEST
            },
            merchantName = shopName,
            countryCode = countryCode
        )
    }
}
