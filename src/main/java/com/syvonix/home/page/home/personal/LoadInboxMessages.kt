/*
 * Loads inbox messages by delegating to resumeQueryInboxMessage on the view model.
 */
package com.syvonix.home.page.home.personal

suspend fun HomePersonalVm.loadInboxMessages() {
    resumeQueryInboxMessage()
}
