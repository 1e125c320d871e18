/*
 * Implements the wallet PaymentService by opening cashier URLs in the H5 container and turning a
 * later broadcast from that page into a PaymentResult. pay stores the request and callback,
 * registers the broadcast receiver if it is not already registered, and then either opens the URL
 * or fails at once with an error result. When a broadcast with SendEventExtension.ACTION_NAME
 * arrives, the receiver maps its result string to a code, calls the stored callback and
 * unregisters itself. The receiverRegistered flag is shared by registerReceiver and the receiver,
 * so there is at most one registration at a time.
 */
package com.syvonix.lib.jsapi.acl.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.collection.arrayMapOf
import androidx.core.content.ContextCompat
import com.syvonix.base.context.ContextProvider
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.jsapi.event.SendEventExtension
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.AppActivityStack
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.base.ResultError
import com.alipay.iap.android.wallet.acl.payment.PaymentRequest
import com.alipay.iap.android.wallet.acl.payment.PaymentResult
import com.alipay.iap.android.wallet.acl.payment.PaymentService
import com.alipay.iap.android.wallet.acl.payment.PaymentType

class PaymentServiceProvider : PaymentService {

    var paymentRequest: PaymentRequest? = null
    /**
     * Each pay call replaces this, so only the most recent caller receives the broadcast result.
     */
    var callback: Callback<PaymentResult>? = null

    /**
     * Set only after registration succeeds and cleared after unregistering, so unregisterReceiver
     * is never called on a receiver that is not registered.
     */
    private var receiverRegistered = false

    var resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SendEventExtension.ACTION_NAME == intent.action) {
                val result = intent.getStringExtra(SendEventExtension.PAYMENT_RESULT)
                deliverResult(result)
                if (receiverRegistered) {
                    context.unregisterReceiver(this)
                    receiverRegistered = false
                }
            } else {
                MonitorWrapperUtil.recordMapEvent(
                    "jsapi_SendEvent_exception",
                    arrayMapOf(
                        "scene" to "PaymentServiceProvider",
                        "function" to "onReceive",
                        "errorCode" to "unexpected",
                        "errorMsg" to intent.action.toString()
                    )
                )
            }
        }
    }

    /**
     * Maps the page's result string to a code: "success" gives "9000" and "processing" gives
     * "8000", while null or any unlisted string gives "6001". If no callback is stored, nothing is
     * delivered.
     */
    fun deliverResult(result: String?) {
        val paymentResult = PaymentResult()
        paymentResult.setResultCode(
            when (result) {
                "success" -> "9000"
                "fail" -> "4000"
                "processing" -> "8000"
                else -> "6001"
            }
        )
        callback?.result(paymentResult)
    }

    fun registerReceiver() {
        if (receiverRegistered) return
        val filter = IntentFilter()
        filter.addAction(SendEventExtension.ACTION_NAME)
        val app = ContextProvider.getInstance()
        // When either the provider or its context is null, nothing is registered and the flag
        // stays false, so the next pay call tries again.
        if (app != null) {
            app.getContext()?.let {
                it.registerReceiver(
                    resultReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
                receiverRegistered = true
            }
        }
    }

    override fun pay(paymentRequest: PaymentRequest?, apiContext: APIContext, callback: Callback<PaymentResult>?) {
        this.paymentRequest = paymentRequest
        this.callback = callback
        // Registered before the URL opens so that the page's result broadcast cannot arrive before
        // the receiver is listening.
        registerReceiver()
        if (paymentRequest?.type == PaymentType.CASHIER_URL) {
            // With no top activity, no page opens and the callback waits for a broadcast that may
            // never come.
            AppActivityStack.getInstance().topActivity?.let { activity ->
                WalletH5.getInstance().openUrl(activity, paymentRequest.paymentString)
            }
        } else {
            // Any other type, including a null request, gets error 1000 at once.
            val paymentResult = PaymentResult()
            paymentResult.setResultError(ResultError(1000, "Unsupported payment type, please use [CASHIER_URL]"))
            callback?.result(paymentResult)
        }
    }
}
