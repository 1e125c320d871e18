/*
 * Holds a mutable, nullable balance view plus a nullable failure flag.
 */
package com.syvonix.home.page.home

import com.syvonix.home.bean.result.MobileMoneyView

data class TotalBalanceEntityWithStatus(var info: MobileMoneyView?,val hasOnFailed:Boolean?)
