/*
 * Exposes payment actions under an ARouter path. Its working method sends the user back to the
 * merchant app by opening a callback URL, trying the stored payment config's URL before the one
 * passed in. It reports through the callback whether either link opened.
 */
package com.syvonix.payment.service

import android.app.Activity
import android.content.Context
import com.syvonix.lib.bizapi.service.IPaymentService
import com.syvonix.payment.UserPaymentHelper
import com.syvonix.payment.wallet.WalletClient
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/adw_payment/PAYMENT_SERVICE")
class PaymentService : IPaymentService {

    override fun init(context: Context?) {

    }

    /**
     * @param activity  需要当前的 Activity 进行 startActivity
     * @param backToHome 是否需要打开 HomeActivity 页面
     * @param callback  执行回调
     */
    override fun backToMerchantApp(
        activity: Activity,
        backToHome: Boolean,
        callbackUrlFromBO: String?,
        callback: (result: Boolean) -> Unit
    ) {
        // 如果需要返回主页，跳转到 HomeActivity
        if (backToHome) {
            // Home navigation happens before any link attempt and does not depend on its result.
            ARouter.getInstance()
                .build("/adw_home/HomeActivity")
                .navigation()
        }

        var result = false
        val config = UserPaymentHelper.paymentConfig
        if (config != null && config.callbackUrl.isNotEmptyValue()) {
            result = WalletClient.getInstance().openLink(activity, config.callbackUrl!!)
        }
        // The passed-in URL is tried only when the config URL is missing, fails isNotEmptyValue,
        // or did not open, so a config URL that opens leaves callbackUrlFromBO unused.
        if(!result && callbackUrlFromBO.isNotEmptyValue()){
            result = WalletClient.getInstance().openLink(activity, callbackUrlFromBO!!)
        }
        callback(result)
    }
}
