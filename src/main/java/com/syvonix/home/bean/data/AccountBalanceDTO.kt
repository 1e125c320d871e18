/*
 * Account balance record read through fastjson, with each JSONField binding a property to the
 * same-named key.
 */
package com.syvonix.home.bean.data

import com.syvonix.home.bean.result.MobileMoneyView
import com.alibaba.fastjson.annotation.JSONField

class AccountBalanceDTO {

    @JSONField(name = "accountNumber")
    var accountNumber: String? = null

    @JSONField(name = "accountType")
    var accountType: String? = null

    @JSONField(name = "encAccountNumber")
    var encAccountNumber: String? = null

    @JSONField(name = "preferFlag")
    var preferFlag: Boolean = false

    @JSONField(name = "balance")
    var balance: MobileMoneyView? = null

    /**
     * Copies all five fields into a new instance. balance is shared by reference, so changing it
     * changes both objects.
     */
    fun copyWithDate()= AccountBalanceDTO().also {
        it.accountNumber = accountNumber
        it.encAccountNumber = encAccountNumber
        it.accountType = accountType
        it.preferFlag = preferFlag
        it.balance = balance
    }

}
