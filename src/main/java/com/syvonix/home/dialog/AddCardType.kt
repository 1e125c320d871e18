/*
 * The three add-card choices, plus NONE before the user picks one.
 */
package com.syvonix.home.dialog

enum class AddCardType {
    NONE,
    ADD_EXISTING_ACCOUNT,
    APPLY_NEW_CARD,
    ADD_OTHER_BANK_CARD,
}
