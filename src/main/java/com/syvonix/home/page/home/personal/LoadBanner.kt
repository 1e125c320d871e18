/*
 * Loads the banner by delegating to resumeLoadBanner on the view model.
 */
package com.syvonix.home.page.home.personal

suspend fun HomePersonalVm.loadBanner() {
    resumeLoadBanner()
}
