/*
 * Keeps payment state in process-wide singleton fields. prepareConfig reads a PaymentConfig for
 * the activity and intent through WalletClient and stores the config and intent only when
 * application id, signature and short URL are all non-empty. The cashier SDK pay switch reads a
 * boolean config that defaults to true.
 */
package com.syvonix.payment

import android.app.Activity
import android.content.Intent
import com.syvonix.payment.wallet.WalletClient
import com.syvonix.payment.wallet.bean.PaymentConfig
import com.syvonix.service.WalletService

object UserPaymentHelper {
    var paymentConfig: PaymentConfig? = null
    var paymentIntent: Intent? = null
    var pendingScheme: String = ""

    fun isCashierSdkPayAllowed(): Boolean {
        return WalletService.getBoolConfig2("allow_cashier_sdk_pay", true)
    }

    fun prepareConfig(activity: Activity, paymentIntent: Intent): Boolean {
        val config = WalletClient.getInstance().getPaymentConfig(activity, paymentIntent)
        if (config.applicationId.isNullOrEmpty() ||
            config.applicationSignature.isNullOrEmpty() ||
            config.shortUrl.isNullOrEmpty()) {
            // On a rejected config the previously stored config and intent stay as they were.
            return false
        }
        paymentConfig = config
        this.paymentIntent = paymentIntent
        return true
    }
}
