/*
 * Forwards RDS calls to WalletService: stopRds returns the string WalletService encodes with both
 * extra arguments null, and click and key events are dropped when getRdsClient returns null.
 */
package com.syvonix.kyc.etb.utils

import android.content.Context
import com.syvonix.service.WalletService

object RDSProxy {

    fun startRds(context: Context, page: String, str: String) {
        WalletService.reportRds(context, page, str)
    }

    fun stopRds(context: Context, page: String): String {
        return WalletService.encodeRdsRequest(context, page, null, null)
    }

    fun reportControlClick(page: String, event: String) {
        WalletService.getRdsClient()?.onControlClick(page, event)
    }

    fun reportKeyDown(page: String, event: String, value: String) {
        WalletService.getRdsClient()?.onKeyDown(page, event, value)
    }
}
