package com.syvonix.common.constants

import android.widget.Toast

import com.syvonix.base.context.ContextProvider
import com.syvonix.lib.common.R
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.toast.CustomToast
import com.syvonix.util.ThreadUtil

/**
 * This util helps to verify the eligibility of a feature to run it.
 *
 * We can use it to check whether a feature will run or not. It also allows to execute some actions
 * when closing or opening the feature. Examples: show a toast when closing or add an event track
 * when open.
 */
object AMCSEntranceControl {

  fun runIfFeatureEnabled(
    theAMCSFeatureEnum: AMCSFeatureEnum,
    onSwitchClosedCallback: (() -> Unit)? = null,
    onSwitchOpenedCallback: () -> Unit,
  ) {
    // The feature runs when its switch is on or absent, because the lookup default is true.
    if (WalletService.getBoolConfig2(theAMCSFeatureEnum.featureName, true)) {
      onSwitchOpenedCallback.invoke()
    } else {
      if (onSwitchClosedCallback != null) {
        onSwitchClosedCallback.invoke()
      } else {
        // With no closed callback, the user gets a short "temporarily closed" toast instead.
        postTemporaryClosedToast()
      }
    }
  }

  fun postTemporaryClosedToast() {
    // The toast is posted to the main thread, so callers may use this from any thread.
    ThreadUtil.runOnMainThread {
      CustomToast.showAttentionToast(
        ContextProvider.getInstance().getContext(),
        ContextProvider.getInstance().getContext()
          .getString(R.string.common_entrance_temporary_closed_reminder),
        Toast.LENGTH_SHORT
      )
    }
  }
}
