package com.syvonix.home.constants

object AccountInfoManager {
    /**
     * Process-wide and mutable; null means no account is set.
     */
    var currentAccount: String?= null

    /**
     * The card entrance status from the last query; null until then.
     */
    var cardEntranceStatus: String? = null
}
