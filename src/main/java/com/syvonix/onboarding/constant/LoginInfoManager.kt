package com.syvonix.onboarding.constant

object LoginInfoManager {
    // 登录方式
    var loginType : String?= null
    var phoneNumber: String? = null
    var securityId: String? = null
    var credentials:String? = null
    var countryCode:String? = null
    var loginMethod: String? = null
    //是否新设备登录
    var newDeviceLogin: Boolean? = null
    var verifyMethods: ArrayList<String>? = null

    /**
     * Resets only securityId and verifyMethods; credentials, countryCode and the other fields keep
     * their values.
     */
    fun clearSession() {
        securityId        = null
        verifyMethods     = null
    }

}
