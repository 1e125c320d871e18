package com.syvonix.onboarding.constant

/**
 * A single shared holder of registration input; OtpBusinessOperationsData.start reads phoneNumber
 * from here.
 */
object RegisterInfoManager {
    //手机号
    var mobile: String? = null
    var countryCode: String? = null
    var phoneNumber: String? = null
    var pin: String? = null
    var password: String? = null
    var email: String? = null
    var avatarUrl: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    //生日
    var birthday: String? = null
    // RSA 公钥
    var publicKey: String? = ""
    //临时密码
    var tempPassword: String? = ""
    //登录入口
    var registerEntryType: String = ""
    // 注册入口类型
    var entryType: String? = ""
    //  同意条款
    var agreementAccepted = false
    //是否设置密码
    var passwordSet = false
    var verified = false

    /**
     * mobile and entryType are left set; fields that start as "" are set back to "" rather than
     * null.
     */
    fun clear(){
        phoneNumber = null
        pin = null
        password = null
        email = null
        avatarUrl = null
        firstName = null
        lastName = null
        gender = null
        birthday = null
        countryCode = null

        publicKey = ""
        tempPassword = ""
        registerEntryType = ""
        agreementAccepted = false
        passwordSet = false
        verified = false
    }
}
