/*
 * Turns a short link passed in the "url" extra back into its original link. The view model checks
 * the link and loads it, then reports the outcome through observable events. The activity answers
 * each event by routing the restored URL with WalletRouter, showing a dialog, opening the common
 * error page or simply closing. Every dialog's button closes the screen and routes the short link
 * again, using a type that is read lazily from the same "url" extra.
 */
package com.syvonix.wallet.deeplink

import android.view.WindowManager
import androidx.core.net.toUri
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.cscanb.R
import com.syvonix.deeplink.WalletRouter
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.deeplink.api.IRouteCallback
import com.syvonix.deeplink.model.RouteModel
import com.syvonix.lib.bizapi.constants.ShortLinkType
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.wallet.databinding.ActivityShortlinkToDeeplinkBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/adw_app/ShortLinkTransferActivity")
@DeepLink(pageId = "shortLink", usecase = "restore")
class ShortLinkRestoreActivity : BaseMVVMActivity<ActivityShortlinkToDeeplinkBinding, LinkTransferModel>() {

    /**
     * Parsed only on the first call to getShortLinkType, which happens in the dialog and restore
     * paths once the intent and view model are ready.
     */
    private val mShortLinkType: ShortLinkType by lazy { parseShortLinkType() }

    override fun initIntentData() {

    }

    override fun initView() {
        val url = intent.getStringExtra("url").orEmpty()
        // An invalid link is logged as a monitoring event, shows the generic error page with an
        // empty code and message, and closes the activity without loading anything.
        if (viewModel.isValidShortLink(url)) {
            // A KYC link for which checkKycUpdate returns true closes here, so it is neither
            // recorded nor loaded.
            if (viewModel.isKycLink(url) && viewModel.checkKycUpdate(intent)) {
                finish()
                return
            }
            // The link is recorded before loading, so it is stored even if the load fails
            // afterwards.
            viewModel.recordPendingLink(intent)
            // These extras may be absent, in which case null is passed to loadData.
            val applicationID = intent.getStringExtra("applicationID")
            val applicationSignature = intent.getStringExtra("applicationSignature")
            viewModel.loadData(url, applicationID, applicationSignature)
        } else {
            MonitorWrapperUtil.recordEventFull("shortLinkError", "checkShortLink",
                "CLIENT_CHECK_INVALID_SHORT_LINK", url)
            showCommonError("", "")
            finish()
        }
    }

    override fun initData() {
        viewModel.originalUrlEvent.observe(this) {
            // Routes the restored URL. Failure closes the activity and opens the error page,
            // interruption only closes it, and success sets RESULT_OK before closing.
            WalletRouter.getInstance().route(this, it, false, object : IRouteCallback {
                override fun onFail(model: RouteModel, errorCode: Int) {
                    finish()
                    showCommonError("", "")
                }

                override fun onInterrupt(model: RouteModel) {
                    finish()
                }

                override fun onSuccess(model: RouteModel) {
                    setResult(RESULT_OK)
                    finish()
                }

            })
        }
        viewModel.expiredEvent.observe(this) {
            createExpiredDialog(it).show()
        }
        viewModel.unsupportedQrRewardEvent.observe(this) {
            createSwitchRoleDialog(it).show()
        }
        viewModel.qrCodeErrorEvent.observe(this) {
            createUnsupportedDialog(it).show()
        }
        viewModel.qrRewardErrorEvent.observe(this) {
            createErrorCodeDialog(it).show()
        }
        // A network error closes the activity and shows no message.
        viewModel.networkErrorEvent.observe(this) {
            finish()
        }
        viewModel.h5ErrorEvent.observe(this) {
            // Only the second element of the pair is shown, as the content of a dialog with no
            // title.
            createDialog("", it.second.orEmpty(), getString(R.string.dialog_ok)).show()
        }
        // The first element of the pair is the error code and the second is the message; null
        // values become empty strings.
        viewModel.errorEvent.observe(this) {
            finish()
            showCommonError(it.first.orEmpty(), it.second.orEmpty())
        }
    }

    override fun isTransparentStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * Every dialog built here closes the activity and routes the short link when its primary
     * button is pressed, and dims the content behind it to half opacity.
     */
    fun createDialog(title: String, content: String, btnText: String): AdwDialog {
        return AdwDialog.Builder(this)
            .setIcon(0, R.drawable.ic_common_dialog_tip)
            .setTitle(title)
            .setContent(content)
            .setButtonOrientation(1)
            .setPrimaryText(btnText)
            .setPrimaryListener { finishAndRestoreLink() }
            .build().apply {
                // The window can be null, and then the dialog is shown without the dim.
                val window = window
                if (window != null) {
                    val lp = window.attributes
                    lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    lp.dimAmount = 0.5f
                    window.attributes = lp
                }
            }
    }

    fun getShortLinkType(): ShortLinkType {
        return mShortLinkType
    }

    private fun parseShortLinkType(): ShortLinkType {
        return viewModel.resolveShortLinkType(intent.getStringExtra("url")?.toUri())
    }

    /**
     * The activity is finished first, and the view model then routes using this activity's intent
     * and the lazily parsed type.
     */
    private fun finishAndRestoreLink() {
        finish()
        viewModel.routeShortLink(intent, getShortLinkType())
    }

    fun showCommonError(errorCode: String, errorMsg: String) {
        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
            .withString("errorCode", errorCode)
            .withString("errorMsg", errorMsg)
            .withString("btnMsg", getString(R.string.common_btn_ok))
            .navigation()
    }

    private fun createExpiredDialog(expiredMsg: String?): AdwDialog {
        // A null or empty message falls back to the default expired text.
        val expiredMsgString =
            if (expiredMsg.isNullOrEmpty()) getString(R.string.home_business_dynamic_expired_summary) else expiredMsg
        val btnText = getString(R.string.dialog_ok)
        return createDialog("", expiredMsgString, btnText)
    }

    private fun createUnsupportedDialog(msg: String?): AdwDialog {
        val titleResult = getString(R.string.un_support_code_title)
        val msgResult = if (msg.isNullOrEmpty()) getString(R.string.un_support_code_text) else msg
        val btnResult = getString(R.string.try_button)
        return createDialog(titleResult, msgResult, btnResult)
    }

    private fun createErrorCodeDialog(msg: String?): AdwDialog {
        // The title and button text depend on the short link type, so the same error code can read
        // differently for each type.
        val titleResult = viewModel.getTitleText(getShortLinkType(), this)
        val msgResult = if (msg.isNullOrEmpty()) getString(R.string.error_code_text) else msg
        val btnResult = viewModel.getButtonText(getShortLinkType(), this)
        return createDialog(titleResult, msgResult, btnResult)
    }

    fun createSwitchRoleDialog(msg: String?): AdwDialog {
        val titleResult = getString(R.string.scan_reward_switch_role_title)
        // Falls back to the same expired summary text that createExpiredDialog uses.
        val msgResult = if (msg.isNullOrEmpty()) getString(R.string.home_business_dynamic_expired_summary) else msg
        val btnResult = getString(R.string.scan_reward_switch_role_button)
        return createDialog(titleResult, msgResult, btnResult)
    }

    companion object

}
