/*
 * Builds a UserBean from a user-info query response by copying fields across one by one in a
 * single pass. Values are read through the response's getters, so the decrypting getters run
 * during the copy. Only one field is changed on the way, avatarUrl, which gets a fallback when
 * null. All other values are passed through as read.
 */
package com.syvonix.home.bean.result

import com.syvonix.lib.user.UserBean

/**
 * Creates a fresh UserBean on each call; the response is only read, never written.
 */
fun QueryUserInfoResponse.covertToUserBean(): UserBean {
    val userBean = UserBean()
    userBean.nickName = this.nickName
    userBean.gender = this.gender
    // Reading firstName runs StringAesUtils.decrypt, so UserBean receives the decrypted text;
    // secondName and phoneNumber below behave the same way.
    userBean.firstName = this.firstName
    userBean.secondName = this.secondName
    userBean.lastName = this.lastName
    // The one field with a fallback: a null avatarUrl becomes an empty string, while a non-null
    // URL is copied unchanged.
    userBean.avatarUrl = this.avatarUrl ?: ""
    userBean.email = this.email
    userBean.emailVerify = this.emailVerify
    userBean.phoneNumber = this.phoneNumber
    userBean.phoneVerify = this.phoneVerify
    userBean.enableBiometric = this.enableBiometric
    userBean.kycCertified = this.kycCertified
    userBean.kycLevel = this.kycLevel
    userBean.kybCertified = this.kybCertified
    userBean.userIdentity = this.userIdentity
    userBean.nationality = this.nationality
    userBean.occupation = this.occupation
    userBean.birthday = this.birthday
    userBean.certType = this.certType
    userBean.certFieldName = this.certFieldName
    userBean.certNumber = this.certNumber
    userBean.sourceOfFunds = this.sourceOfFunds
    userBean.sourceOfWealth = this.sourceOfWealth
    userBean.address = this.address
    userBean.consumerAvailableBalanceAmount = this.consumerAvailableBalanceAmount
    userBean.kybOrderStatus = this.kybOrderStatus
    userBean.acceptAds = this.acceptAds
    userBean.prizeUnread = this.prizeUnread
    userBean.availablePoints = this.availablePoints
    userBean.kybPrompt = this.kybPrompt
    userBean.bindCardPrompt = this.bindCardPrompt
    userBean.migrationPrompt = this.migrationPrompt
    userBean.needQueryFirstLoginPopUp = this.needQueryFirstLoginPopUp
    userBean.canCloseMigratePrompt = this.canCloseMigratePrompt
    userBean.migratePromptMessage = this.migratePromptMessage
    userBean.kybResubmit = this.kybResubmit
    userBean.migrationOrderId = this.migrationOrderId
    userBean.aggregatePageUrl = this.aggregatePageUrl
    // Unlike the nullable flags around it, this source is a non-null Boolean that defaults to
    // false.
    userBean.allowBindNonQiCard = this.allowBindNonQiCard
    userBean.kycUpdateSwitch = this.kycUpdateSwitch
    userBean.forceUpdateKyc = this.forceUpdateKyc
    userBean.kycUpdateMessage = this.kycUpdateMessage
    userBean.certificateId = this.certificateId
    userBean.nofaceAccountBindCardPopupFlag = this.nofaceAccountBindCardPopupFlag

    return userBean
}
