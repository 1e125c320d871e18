/*
 * Shows the welcome promotion dialog on the personal home page as one task of WindowQueueManager's
 * queue, so every exit path must report back. Missing space info, or display disabled with no
 * content, completes the task at once. Closing or redirecting completes it and tells the view
 * model the dialog was handled, while a voucher click resets the whole queue. A dialog still
 * showing from an earlier call is dismissed before the new one replaces it on the fragment.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.common.utils.WindowQueueManager
import com.syvonix.deeplink.WalletRouter
import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.promotion.welcome.WelcomeDialog
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LogUtil
import java.net.URLEncoder

internal fun showWelcomeDialog(fragment: HomePersonalFragment, spaceInfo: SpaceInfoDTO?) {
    if (spaceInfo == null) {
        WindowQueueManager.onTaskComplete()
        return
    } else if (spaceInfo.canDisplay == false && spaceInfo.contentInfos.isEmpty()) {
        // Display explicitly disabled and nothing to show: release the window queue
        LogUtil.logDebug(fragment.TAG, "showWelcomeDialog canDisplay ------  ${spaceInfo.canDisplay}")
        WindowQueueManager.onTaskComplete()
        return
    }

    val welcomeDialog = fragment.welcomeDialog
    // Only a dialog whose window is showing is dismissed; one already gone is simply replaced.
    if (welcomeDialog != null) {
        if (welcomeDialog.dialog?.isShowing == true) {
            fragment.welcomeDialog?.dismiss()
        }
    }

    val newWelcomeDialog = WelcomeDialog()
    newWelcomeDialog.setCloseCallback {
        WindowQueueManager.onTaskComplete()
        fragment.viewModel.onWelcomeDialogHandled()
        LogUtil.logDebug(fragment.TAG, "closeCallback ------ ")
    }
    newWelcomeDialog.setRedirectCallback { redirectUrl, adjustToken ->
        WindowQueueManager.onTaskComplete()
        fragment.viewModel.onWelcomeDialogHandled()
        LogUtil.logDebug(fragment.TAG, "actionCallback ---redirectUrl--- $redirectUrl ---adjustToken-- $adjustToken")
        var url = redirectUrl
        // On success the whole URL, separators included, is percent-encoded before routing; if
        // encoding throws, the raw URL is routed unchanged.
        try {
            url = URLEncoder.encode(redirectUrl, Charsets.UTF_8.name())
        } catch (e: Exception) {
        }
        WalletRouter.getInstance().route(newWelcomeDialog.requireContext(), url)
        AdjustUtil.trackToken(adjustToken)
    }
    newWelcomeDialog.setCouponCallback { voucherId, adjustToken ->
        LogUtil.logDebug(fragment.TAG, "couponCallback ---voucherId--- $voucherId ---adjustToken-- $adjustToken")
        // A null or empty voucher id does nothing, leaving the dialog open and the queue task
        // pending.
        if (!voucherId.isNullOrEmpty()) {
            val url = WalletH5Url.getVoucherDetailUrl(voucherId)
            WalletH5.getInstance().openByUrl(url)
            AdjustUtil.trackToken(adjustToken)
            fragment.welcomeDialog?.dismiss()
            fragment.viewModel.onWelcomeDialogHandled()
            WindowQueueManager.reset()
        }
    }

    val welcomeDialogWithInfo = newWelcomeDialog.withSpaceInfo(spaceInfo)
    fragment.welcomeDialog = welcomeDialogWithInfo
    // Shown through the child manager, the dialog is tied to this fragment's lifecycle.
    welcomeDialogWithInfo.show(fragment.childFragmentManager, "WelcomeOfferCampaignDialog")
}
