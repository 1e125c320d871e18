/*
 * Contact list states: empty, an initial item list, or an updated item list.
 */
package com.syvonix.send_money.vm

import com.syvonix.send_money.data.ContactItem

sealed class ContactsViewStatus{
    object Empty: ContactsViewStatus()

    class InitData(val list: List<ContactItem>): ContactsViewStatus()

    class UpdateData(val list: List<ContactItem>): ContactsViewStatus()
}
