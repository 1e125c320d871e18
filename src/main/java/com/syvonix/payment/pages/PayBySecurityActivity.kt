/*
 * Works as a pass-through screen. It stops early unless cashier SDK payment is allowed and
 * UserPaymentHelper.prepareConfig accepts the launching intent. It then routes to the payment
 * cashier deep link and closes itself on every route outcome.
 */
package com.syvonix.payment.pages

import android.app.Activity
import android.os.Bundle
import com.syvonix.deeplink.WalletRouter
import com.syvonix.deeplink.api.IRouteCallback
import com.syvonix.deeplink.model.RouteModel
import com.syvonix.deeplink.util.DeepLinkCache
import com.syvonix.payment.UserPaymentHelper

class PayBySecurityActivity : Activity() {

    // Validates the incoming payment request and forwards it to the cashier deep link
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(!UserPaymentHelper.isCashierSdkPayAllowed()){
            finish()
            return
        }

        val intent = getIntent()
        if(!UserPaymentHelper.prepareConfig(this, intent)){
            finish()
            return
        }

        // The URL carries the same pageId and usecase that PayByMerchantAppActivity declares in
        // its DeepLink annotation.
        WalletRouter.getInstance().route(
            this,
            "exampleapp://pay.example/deeplink.htm?action=native&pageId=payment&usecase=mobileSDKCashier",
            true,
            object : IRouteCallback{
                override fun onFail(model: RouteModel?, code: Int) {
                    // Failure and success both clear the deep link cache before closing, while an
                    // interrupted route only closes the page.
                    DeepLinkCache.getInstance().clear()
                    finish()
                }

                override fun onInterrupt(model: RouteModel?) {
                    finish()
                }

                override fun onSuccess(model: RouteModel?) {
                    DeepLinkCache.getInstance().clear()
                    finish()
                }
            }
        )
    }
}
