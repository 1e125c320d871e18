/*
 * Shows a marketing dialog for a space info DTO, or tells WindowQueueManager the task is complete
 * when there is nothing to show. Each exit path, and each dialog callback, calls onTaskComplete.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.common.utils.WindowQueueManager
import com.syvonix.deeplink.WalletRouter
import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.promotion.marketing.MarketingDialog
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LogUtil
import java.net.URLEncoder

internal fun HomePersonalFragment.showMarketingDialogWith(dto: SpaceInfoDTO?) {
    // A null DTO still completes the queue task so the queue does not wait on it.
    if (dto == null) {
        WindowQueueManager.onTaskComplete()
        return
    }

    // Skips only when canDisplay is false and there are no content infos; either condition alone
    // still shows the dialog.
    if (dto.canDisplay == false && dto.contentInfos.isEmpty()) {
        LogUtil.logWarning(
            TAG,
            "showWelcomeDialog canDisplay ------  ${dto.canDisplay}"
        )
        WindowQueueManager.onTaskComplete()
        return
    }

    // 先关闭正在显示的营销弹窗
    val currentDialog = marketingDialog
    // Dismisses a dialog still showing, so only the newest one remains tracked.
    if (
        currentDialog != null &&
        currentDialog.dialog != null &&
        currentDialog.dialog!!.isShowing
    ) {
        currentDialog.dismiss()
    }

    val dialog = MarketingDialog().apply {
        setCancelCallback {
            WindowQueueManager.onTaskComplete()
            LogUtil.logWarning(TAG, "closeCallback ------ ")
        }
        // On redirect, completes the queue task, notifies the view model, routes to the encoded
        // URL and tracks the token.
        setRedirectCallback { redirectUrl, adjustToken ->
            WindowQueueManager.onTaskComplete()
            viewModel.onMarketingAction()
            LogUtil.logWarning(
                TAG,
                "actionCallback ---redirectUrl--- $redirectUrl ---adjustToken-- $adjustToken"
            )
            var redirectTo = redirectUrl
            // If encoding throws, the raw redirectUrl is routed instead.
            try {
                redirectTo = URLEncoder.encode(redirectUrl, Charsets.UTF_8.name())
            } catch (e: Exception) {
            }
            WalletRouter.getInstance().route(requireContext(), redirectTo)
            AdjustUtil.trackToken(adjustToken)
        }
    }.withSpaceInfo(dto)

    // Kept so the next call can dismiss it.
    marketingDialog = dialog

    dialog.show(childFragmentManager, "MarketingDialog")
}
