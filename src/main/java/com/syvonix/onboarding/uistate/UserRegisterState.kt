package com.syvonix.onboarding.uistate

/**
 * Result of the register.consult check, posted by PhoneViewModel. action is the page the server
 * names next (PAGE_MAIN_APP_REGISTRATION, PAGE_NORMAL_LOGIN, ...) or a local one (PAGE_VERIFY_CANCEL).
 */
data class UserRegisterState(
    val isNetworkSuccess: Boolean,
    val action: String?,
    val errorMsg: String?,
    val errorCode: String?,
    val traceId: String?,
    val forceUpgradeInfo: String?,
    val upgradeInfo: String?
)
