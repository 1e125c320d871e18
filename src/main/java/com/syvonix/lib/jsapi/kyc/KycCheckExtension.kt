/*
 * Exposes a kycCheck bridge action to mini-app pages, with two routes chosen by a config flag.
 * With the flag on, it opens a card-choice screen and answers success at once. With the flag off,
 * it shows a non-cancelable progress dialog and gets a KYC service through the router. It then
 * answers success from the service's callback after closing the dialog. showDialog and
 * dismissLoading share the held dialog field.
 */
package com.syvonix.lib.jsapi.kyc

import android.content.Context
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KycCheckExtension() : BridgeExtension {
    private var netWorkDialog: AdwProgressDialog? = null
    fun dismissLoading() {
        netWorkDialog?.dismiss()
    }


    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun kycCheck(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // A missing config value falls back to false, which selects the dialog-plus-service route.
        if (WalletService.getBoolConfig2("etb_enable", false)) {
            ARouter.getInstance()
                .build("/adw_kyc/EtbChoiceCardActivity")
                .navigation()
            // Success is sent as soon as navigation is requested, so the page gets no result from
            // the card-choice screen itself.
            val result = JSONObject().apply { put("success", true) }
            bridgeCallback?.sendJSONResponse(result)

        } else {
            val context = page.pageContext
            // An empty message is passed, so the dialog carries no text.
            showDialog("",context?.activity)
            val kycService: ICheckKycService =
                ARouter.getInstance().build("/adw_onboarding/StartETBKyc").navigation() as ICheckKycService
            // The service call starts on the IO dispatcher, and the page is answered only from the
            // callback below.
            MainScope().launch(Dispatchers.IO) {
                // The callback first closes the held dialog, then reports success. The page gets a
                // response only if the service invokes it.
                kycService.checkKyc(true, {
                    dismissLoading()
                    val result = JSONObject().apply { put("success", true) }
                    bridgeCallback?.sendJSONResponse(result)
                })
            }
        }
    }



    /**
     * Builds a non-cancelable progress dialog for the given context and applies the secure flag to
     * its window. It then makes the dialog the held one before showing it.
     */
    fun showDialog(msg: String, context: Context?) {
        val dialog = AdwProgressDialog.Builder(context)
            .setCancelable(false)
            .setMessage(msg)
            .build()
        val instance = SecureUtils
        instance.applySecureFlag(dialog.window)
        // Each call dismisses the held dialog and replaces it, so dismissLoading reaches the latest one.
        netWorkDialog?.dismiss()
        netWorkDialog = dialog
        dialog.setMessage(msg)
        if (netWorkDialog?.isShowing == true) {
            return
        }
        netWorkDialog?.show()
    }
}
