/*
 * Holds one contact's identifiers and display data; status and lastUpdateTime default to zero when
 * not given.
 */
package com.syvonix.send_money

data class MyContacts(
    val userIdPK: String,
    val name: String,
    val number: String,
    val userId: String,
    val iconId: String,
    val status: Int = 0,
    val lastUpdateTime: Long = 0L,
)
