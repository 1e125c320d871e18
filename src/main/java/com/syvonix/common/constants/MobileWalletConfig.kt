/*
 * Declares wallet switch items, each with a name and a default boolean, built through
 * MobileWalletConfigItemFactory. send_money_downgrade defaults to false, and every other item
 * defaults to true.
 */
package com.syvonix.common.constants

import com.syvonix.common.utils.MobileWalletConfigItemFactory

object MobileWalletConfig {

  val SEND_MONEY_DOWNGRADE = MobileWalletConfigItemFactory
    .createBooleanItem("send_money_downgrade", false)

  val SEND_MONEY_ENABLE = MobileWalletConfigItemFactory
    .createBooleanItem("send_money_enable", true)

  val SEND_GIFT_ENABLE = MobileWalletConfigItemFactory
    .createBooleanItem("send_gift_enable", true)

  val API_SECURITY_ENABLE = MobileWalletConfigItemFactory
    .createBooleanItem("api_security_enable", true)
}
