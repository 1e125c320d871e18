/*
 * Loads the unread inbox count by delegating to resumePostInboxUnread.
 */
package com.syvonix.home.page.home.personal

suspend fun HomePersonalVm.loadInboxUnread() {
    resumePostInboxUnread()
}
