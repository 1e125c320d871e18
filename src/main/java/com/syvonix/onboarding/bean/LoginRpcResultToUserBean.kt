/*
 * Builds a new UserBean from a LoginRpcResult by copying the session, identity, profile, biometric
 * and KYC fields one by one. The phone number is the only value that gets reshaped: a hyphenated
 * value is split to fill both phoneNumber and countryCode.
 */
package com.syvonix.onboarding.bean

import com.syvonix.lib.user.UserBean
import com.syvonix.onboarding.bean.result.LoginRpcResult

fun getUserBean(loginRpcResult: LoginRpcResult): UserBean {
    val userBean = UserBean()
    with(userBean) {
        userId = loginRpcResult.userId
        sessionId = loginRpcResult.sessionId
        securityId = loginRpcResult.securityId
        val rawPhoneNumber = loginRpcResult.phoneNumber
        var phoneNumber = rawPhoneNumber
        var countryCode = loginRpcResult.countryCode
        // A phone number in the form "<countryCode>-<number>" carries its own country code
        if (rawPhoneNumber != null && rawPhoneNumber.contains("-")){
            // For example, "62-8123456" gives phoneNumber "8123456" and countryCode "62". With
            // more than one hyphen, only the first two pieces are kept. Without a hyphen, both
            // values come straight from loginRpcResult.
            phoneNumber = rawPhoneNumber.split("-")[1]
            countryCode = rawPhoneNumber.split("-")[0]
        }
        this.phoneNumber = phoneNumber
        this.countryCode = countryCode
        email = loginRpcResult.email
        clientKey = loginRpcResult.clientKey
        biometricEnabled = loginRpcResult.biometricEnabled
        emailVerify = loginRpcResult.emailVerified
        avatarUrl = loginRpcResult.avatarUrl
        firstName = loginRpcResult.firstName
        fullName = loginRpcResult.fullName
        lastName = loginRpcResult.lastName
        nickName = loginRpcResult.nickName
        kycUpdateSwitch = loginRpcResult.kycUpdateSwitch
        forceUpdateKyc = loginRpcResult.forceUpdateKyc
        kycUpdateMessage = loginRpcResult.kycUpdateMessage
    }
    return userBean
}
