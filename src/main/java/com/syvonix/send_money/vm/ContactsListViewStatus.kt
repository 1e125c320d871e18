/*
 * View states for the contacts list; Search is nested but not a subtype, so it forms a separate
 * hierarchy.
 */
package com.syvonix.send_money.vm

import com.syvonix.send_money.data.ContactItem

sealed class ContactsListViewStatus {
    class InitData(val list: List<ContactItem>) : ContactsListViewStatus()
    object Empty : ContactsListViewStatus()
    object FirstEmpty : ContactsListViewStatus()


    sealed class Search {
        class SearchData(val list: List<ContactItem>) : Search()
        object SearchHide : Search()
    }
}
