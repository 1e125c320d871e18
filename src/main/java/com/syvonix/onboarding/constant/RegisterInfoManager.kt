package com.syvonix.onboarding.constant

/**
 * A single shared holder of registration input; OtpBusinessOperationsData.start reads email from
 * here.
 */
object RegisterInfoManager {
    //手机号
    var mobile: String? = null
    var countryCode: String? = null
    var email: String? = null
    var idNumber: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var nickName: String? = null
    var avatarUrl: String? = null
    var kycMessage: String? = null
    //生日
    var birthday: String? = null
    //邀请码
    var inviteCode: String? = ""
    //临时密码
    var tempPassword: String? = ""
    //登录入口
    var registerEntryType: String = ""
    // 扫码结果 url
    var scanResult: String? = ""
    //  同意条款
    var agreementAccepted = false
    //是否设置密码
    var passwordSet = false
    var verified = false

    /**
     * mobile and scanResult are left set; fields that start as "" are set back to "" rather than
     * null.
     */
    fun clear(){
        email = null
        idNumber = null
        firstName = null
        lastName = null
        fullName = null
        nickName = null
        avatarUrl = null
        kycMessage = null
        birthday = null
        countryCode = null

        inviteCode = ""
        tempPassword = ""
        registerEntryType = ""
        agreementAccepted = false
        passwordSet = false
        verified = false
    }
}
