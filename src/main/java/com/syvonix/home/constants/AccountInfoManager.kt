package com.syvonix.home.constants

object AccountInfoManager {
    /**
     * Process-wide and mutable; null means no account is set. The card account status the pages read is the card
     * entrance status that the home's query stores.
     */
    var currentAccount: String? by ::cardEntranceStatus

    /**
     * The card entrance status from the last query; null until then.
     */
    var cardEntranceStatus: String? = null
}
