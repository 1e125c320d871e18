/*
 * Labels which source list a contact entry came from.
 */
package com.syvonix.send_money.data

enum class ContactFrom{
    RECENT,
    WALLET,
    INVITE
}
