/*
 * Card row kinds, each with a distinct integer code, 17 to 20.
 */
package com.syvonix.home.bean.data

enum class CardsViewType(val type: Int) {
    WALLET(17),
    ADD_CARD(18),
    ACCOUNT(19),
    CARDS_ERROR(20)
}
