package com.syvonix.onboarding.uistate

/**
 * Result of a login call, posted by LoginHelper.handleLoginResult. credentials carries the
 * temporary password for ACTION_RESET_PIN.
 */
data class UserLoginState(
    val action: LoginActionType,
    val errorMsg: String,
    val credentials: String? = null
)
