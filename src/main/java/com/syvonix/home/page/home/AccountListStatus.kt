/*
 * Outcome of a balance query: an eye flag, the account list and a failure flag.
 */
package com.syvonix.home.page.home

import com.syvonix.home.bean.data.AccountBalanceDTO

data class AccountListStatus(
    val eyeOpen: Boolean,
    val list: List<AccountBalanceDTO>,
    val queryError: Boolean
)
