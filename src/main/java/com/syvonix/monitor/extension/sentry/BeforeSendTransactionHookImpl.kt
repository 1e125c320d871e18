/*
 * Decides, for each finished Sentry transaction, whether it is sent or dropped, using a policy
 * fixed by the three fields at construction. FirebaseAndSentryMonitor installs it only when
 * tracing ends up enabled. While tracing is on, transactions tagged with a type starting "ADW_"
 * always pass. Otherwise, in whitelist mode only names in the set pass, and without whitelist mode
 * everything passes.
 */
package com.syvonix.monitor.extension.sentry

import com.syvonix.logger.WalletLoggerUtil
import io.sentry.Hint
import io.sentry.SentryOptions
import io.sentry.protocol.SentryTransaction

class BeforeSendTransactionHookImpl : SentryOptions.BeforeSendTransactionCallback {
    var tracesEnabled: Boolean = false
    var useTracesWhiteList: Boolean = false
    var tracesWhiteList: Set<String>? = null

    constructor(tracesEnabled: Boolean, useTracesWhiteList: Boolean, tracesWhiteList: Set<String>?) {
        this.tracesEnabled = tracesEnabled
        this.useTracesWhiteList = useTracesWhiteList
        this.tracesWhiteList = tracesWhiteList
    }

    override fun execute(transaction: SentryTransaction, hint: Hint): SentryTransaction? {
        WalletLoggerUtil.debug(
            "BeforeSendTransactionInMonitor",
            "strategy is $tracesEnabled $useTracesWhiteList the number of whiteList = ${tracesWhiteList?.size}"
        )
        val trans = transaction
        WalletLoggerUtil.debug("BeforeSendTransactionInMonitor", "transaction = $trans")
        // Custom transactions, such as the ones reportStatus tags "ADW_SUCCESS_RATE", bypass the
        // whitelist entirely.
        if (tracesEnabled && trans.tags?.get("type")?.startsWith("ADW_") == true) {
            WalletLoggerUtil.debug("BeforeSendTransactionInMonitor", "custom transaction, report it")
            return transaction
        }
        // Whitelist mode with a null set falls through to the drop; for example, the arguments
        // true, true, null make execute return null.
        if (tracesEnabled &&
            (!useTracesWhiteList || tracesWhiteList != null)
        ) {
            if (useTracesWhiteList) {
                if (tracesWhiteList?.contains(trans.transaction) == true) {
                    WalletLoggerUtil.debug("BeforeSendTransactionInMonitor", "whiteLists transaction, report it")
                    return transaction
                }
                WalletLoggerUtil.debug("BeforeSendTransactionInMonitor", "not in whiteList transaction, abort it")
            } else {
                WalletLoggerUtil.debug("BeforeSendTransactionInMonitor", "no whiteList, report it")
                return transaction
            }
        }
        // Returning null tells Sentry to discard the transaction.
        return null
    }
}
