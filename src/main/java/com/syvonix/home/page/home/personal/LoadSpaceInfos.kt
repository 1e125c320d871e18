/*
 * Loads space information by delegating to resumeLoadSpaceInfos on the view model.
 */
package com.syvonix.home.page.home.personal

suspend fun HomePersonalVm.loadSpaceInfos() {
    resumeLoadSpaceInfos()
}
