/*
 * Pairs an optional contact with a type code and letter; position and source are set after
 * construction.
 */
package com.syvonix.send_money.data

data class ContactItem(val type: Int, val letter:String, val contact: Contacts?) {
    var position: Int? = 0
    var from:ContactFrom?=null
}
