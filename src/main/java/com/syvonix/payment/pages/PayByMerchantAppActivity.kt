package com.syvonix.payment.pages

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.lib.bizapi.constants.ShortLinkFrom
import com.syvonix.lib.bizapi.service.IShortLinkService
import com.syvonix.payment.UserPaymentHelper
import com.syvonix.payment.databinding.ActivityPayByLinkBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Deep link entry for merchant app payments: opens the configured short link
 * once the payment config carries an application id and signature.
 */
@DeepLink(pageId = "payment", usecase = "mobileSDKCashier")
class PayByMerchantAppActivity : BaseMVVMActivity<ActivityPayByLinkBinding, PayByLinkViewModel>() {

    /**
     * Closes this page once the launched short link screen reports RESULT_OK.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                this@PayByMerchantAppActivity.finish()
            }
        }

    override fun initView() {
    }

    override fun initData() {

    }

    /**
     * Checks run in order: no config closes the page, a missing short link opens home first, and a
     * missing app id or signature closes without navigating anywhere, and so does a link that is not
     * a short link.
     */
    override fun initIntentData() {
        val config = UserPaymentHelper.paymentConfig
        if(config == null) {
            finish()
            return
        }
        if(config.shortUrl.isNullOrEmpty()){
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            finish()
            return
        }
        if(config.applicationId.isNullOrEmpty() || config.applicationSignature.isNullOrEmpty()){
            finish()
            return
        }

        val shortLinkService: IShortLinkService = ARouter.getInstance()
            .build("/adw_app/ShortLinkService")
            .navigation() as IShortLinkService

        // The non-null assertions rely on the null-or-empty checks above.
        if (shortLinkService.isShortLinkString(config.shortUrl!!)) {
            resultLauncher.launch(
                shortLinkService.buildIntent(
                    context = this,
                    url = config.shortUrl!!,
                    applicationId = config.applicationId!!,
                    applicationSignature = config.applicationSignature!!,
                    source = ShortLinkFrom.DEEP_LINK
                )
            )
        }
        finish()
    }
}
