/*
 * Refreshes user info by delegating to resumeQueryUserInfo on the view model.
 */
package com.syvonix.home.page.home.personal

suspend fun HomePersonalVm.refreshUserInfo() {
    resumeQueryUserInfo()
}
