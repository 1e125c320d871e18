package com.syvonix.onboarding.constant

/**
 * Page and control names reported to the risk (RDS) client on the login and register pages.
 */
object RDSConstant {
    // rds page name
    var registerPageId: String = "registerPage"
    var pwdLoginPageId: String = "pwdLoginPage"
    var smsLoginPageId: String = "smsLoginPage"

    // rds field / button name
    var usernameEtId: String = "usernameET"
    var pwdEtId: String = "pwdET"
    var pwdConfirmEtId: String = "pwdConfirmET"
    var registerBtnId: String = "registerBtn"
    var pwdLoginBtnId: String = "pwdLoginBtn"
    var smsLoginBtnId: String = "smsLoginBtn"
    var sendSmsBtnId: String = "sendSmsBtn"
    var loginNextBtnPhoneId: String = "loginNextBtnPhone"
    var phoneNumberContinueButtonId: String = "phoneNumberContinueBtn"
}
