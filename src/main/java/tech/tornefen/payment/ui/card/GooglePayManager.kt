package tech.tornefen.payment.ui.card

import android.app.Activity
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import org.json.JSONArray
import org.json.JSONObject
import tech.tornefen.payment.domain.models.GooglePayData

/**
 * Builds the Google Pay requests for one payment from the gateway's Google Pay settings and
 * reads the gateway token from the payment data Google Pay returns.
 */
internal object GooglePayManager {

    data class Data(
        val appData: GooglePayData,
        val requestId: String?,
        val amount: String?,
        val currncyCode: String?,
    )

    private lateinit var data: Data

    fun initWithData(data: Data) {
        this.data = data
    }

    fun createPaymentsClient(activity: Activity): PaymentsClient =
        Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder().setEnvironment(data.appData.environment).build()
        )

    private fun baseRequest() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun cardPaymentMethod(withTokenization: Boolean): JSONObject {
        val method = JSONObject()
            .put("type", "CARD")
            .put(
                "parameters", JSONObject()
                    .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                    .put("allowedCardNetworks", JSONArray(listOf("MASTERCARD", "VISA")))
            )
        if (withTokenization) {
            method.put(
                "tokenizationSpecification", JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put(
                        "parameters", JSONObject()
                            .put("gateway", data.appData.gatewayId)
                            .put("gatewayMerchantId", data.appData.gatewayMerchantId)
                    )
            )
        }
        return method
    }

    fun isReadyToPayRequest(): JSONObject =
        baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(false)))

    val paymentDataRequest: JSONObject
        get() = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(true)))
            .put(
                "transactionInfo", JSONObject()
                    .put("transactionId", data.requestId)
                    .put("totalPrice", data.amount)
                    .put("totalPriceStatus", "FINAL")
                    .put("currencyCode", data.currncyCode)
                    .put("countryCode", data.appData.countryCode)
            )
            .put("merchantInfo", JSONObject().put("merchantName", data.appData.merchantName))

    fun getToken(paymentData: PaymentData): String =
        JSONObject(paymentData.toJson())
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
}
