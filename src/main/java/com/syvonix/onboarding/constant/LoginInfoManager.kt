package com.syvonix.onboarding.constant

object LoginInfoManager {
    // 登录方式
    var loginType : String?= null
    var phoneNumber: String? = null
    var userId: String? = null
    var credentials:String? = null
    var countryCode:String? = null
    var loginMethod: String? = null
    //是否记住我
    var rememberMe: Boolean? = null
    var permissions: ArrayList<String>? = null

    /**
     * Resets only userId and permissions; credentials, countryCode and the other fields keep their
     * values.
     */
    fun clearSession() {
        userId            = null
        permissions       = null
    }

}
