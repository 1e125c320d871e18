/*
 * Card row model; flags in the body are left out of equals.
 */
package com.syvonix.home.bean.data

data class CardsViewEntity(
    val viewType: CardsViewType,
    val account: String? = null,
    val encryptAccount: String? = null,
) {
    var carsLimit = false
    var amount: String? = null
    var showBalance = false
    var showError = false
}
