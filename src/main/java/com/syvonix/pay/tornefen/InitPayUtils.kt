package com.syvonix.pay.tornefen

import android.app.Application
import com.syvonix.pay.tornefen.broadcast.SdkExitCallback
import tech.tornefen.payment.PaymentSDK
import tech.tornefen.payment.config.ConnectionSettings
import tech.tornefen.payment.config.PaymentSDKConfiguration

/**
 * Starts the payment SDK once at app start (InitTorneFenTask). The payment gateway's URL and its
 * card-data public key (Base64 X.509) are settings: system properties wallet.payment.url and
 * wallet.payment.publicKey.
 */
object InitPayUtils {

    fun initSdk(app: Application) {
        val connectionSettings = ConnectionSettings(
            baseUrl = System.getProperty("wallet.payment.url", ""),
            headers = emptyMap(),
            publicKey = System.getProperty("wallet.payment.publicKey", ""),
            certificates = emptyMap(),
        )
        val configuration = PaymentSDKConfiguration.Builder()
            .setConnectionSettings(connectionSettings)
            .build()
        PaymentSDK.initialize(app, configuration, SdkExitCallback(app)::showExitDialog)
    }
}
