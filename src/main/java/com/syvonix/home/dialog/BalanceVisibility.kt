/*
 * A sealed state for a balance: hidden, failed, or shown with its MobileMoneyView data.
 */
package com.syvonix.home.dialog

import com.syvonix.home.bean.result.MobileMoneyView

sealed class BalanceVisibility {
    object Hide : BalanceVisibility()
    object Error : BalanceVisibility()
    class Show(val balanceData: MobileMoneyView) : BalanceVisibility()
}
