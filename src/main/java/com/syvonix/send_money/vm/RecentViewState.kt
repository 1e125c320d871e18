/*
 * Recent-transfer screen states: an error message, a list of recent payees, or empty.
 */
package com.syvonix.send_money.vm

import com.syvonix.send_money.bean.result.NormalUser

sealed class RecentViewState {
    class Error(val message: CharSequence?):RecentViewState()

    class Success(val recents: List<NormalUser>):RecentViewState()

    object Empty: RecentViewState()
}
