/*
 * ARouter provider for going back to a merchant app from an Activity, taking a back-to-home flag
 * and an optional URL, and reporting a Boolean.
 */
package com.syvonix.lib.bizapi.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IPaymentService : IProvider {
    fun backToMerchantApp(
        activity: Activity,
        backToHome: Boolean,
        callbackUrlFromBO: String?,
        callback: (Boolean) -> Unit
    )
}
