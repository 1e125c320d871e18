/*
 * Serializable RPC result holding a user's profile, identity document, verification flags, KYC and
 * KYB state, and prompt switches. Phone number, first name and second name are stored as received
 * and are decrypted through StringAesUtils on each read. The covertToUserBean extension copies
 * these fields into a new UserBean, so the decrypted values and the nested KycProfileInfo name
 * variants reach that bean.
 */
package com.syvonix.profile.bean.result

import com.syvonix.common.utils.StringAesUtils
import com.syvonix.lib.user.ConsumerAvailableBalanceAmount
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import java.io.Serializable
import com.syvonix.lib.user.UserBean

class QueryUserInfoResponse : BaseRpcNetworkResult(), Serializable {
    var availablePoints: Long? = null
    var kycLevel: String? = null

    /**
     * 性别
     */
    var gender: String? = null

    /**
     * 头像
     */
    var avatarUrl: String? = null

    /**
     * 昵称
     */
    var nickName: String? = null

    /**
     * 出生日期
     */
    var birthday: String? = null

    /**
     * 地址
     */
    var address: String? = null

    /**
     * 证件类型、证件号码、证件到期日期
     */
    var certType: String? = null
    var certNumber: String? = null
    var certExpireDate: String? = null

    var prizeUnread: Int? = null

    var email: String? = null

    var aggregatePageUrl: String? = null

    // KYB 认证状态
    var kybOrderStatus: String? = null
    var kybResubmit: Boolean? = null

    /**
     * There is no custom setter, so assignment stores the raw value. The getter runs
     * StringAesUtils.decrypt on every access, so callers never see the stored form through this
     * property.
     */
    var phoneNumber: String? = null
        get() = StringAesUtils.decrypt(field)
    /**
     * 客户证件编号
     */
    var certificateId: String? = null

    var occupation: String? = null
    var userIdentity: String? = null

    /**
     * KYC 更新消息
     */
    var kycUpdateMessage: String? = null
    /**
     * Same decrypt-on-read as phoneNumber. thirdName and lastName below have no such getter and
     * are returned as stored.
     */
    var firstName: String? = null
        get() = StringAesUtils.decrypt(field)
    var secondName: String? = null
        get() = StringAesUtils.decrypt(field)
    var certFieldName: String? = null
    var thirdName: String? = null
    var postalCode: String? = null


    /**
     * These flags are nullable but start as false rather than null until they are assigned, though
     * a null can still be stored later.
     */
    var emailVerify: Boolean? = false
    var phoneVerify: Boolean? = false

    var enableBiometric: Boolean? = false // 生物识别开关状态
    var kycCertified: Boolean? = false // KYC flag
    var kybCertified: Boolean? = false // KYB flag
    var acceptAds: Boolean? = false

    var consumerAvailableBalanceAmount: ConsumerAvailableBalanceAmount? = null
    var kybPrompt: Boolean? = false
    var bindCardPrompt: Boolean? = false //绑卡提示
    var needQueryFirstLoginPopUp: Boolean ?= false
    /**
     * migratePhase and allowBindNonQiCard are non-null, starting at 1 and at false.
     */
    var migratePhase: Int = 1
    var canCloseMigratePrompt: Boolean? = false
    var kycUpdateSwitch: Boolean ?= false
    var forceUpdateKyc: Boolean ?= false
    var sourceOfWealth: String? = null
    var sourceOfFunds: String? = null
    var lastName: String? = null
    var allowBindNonQiCard: Boolean = false
    var kycProfileInfo: KycProfileInfo? = null
    var migrationPrompt: String? = null
    var nationality: String? = null
    var nofaceAccountBindCardPopupFlag: Boolean? = false
}

/**
 * Builds a new UserBean field by field. Reading firstName, secondName and phoneNumber goes through
 * their getters, so the bean gets the decrypted values. A null avatarUrl becomes an empty string
 * via orEmpty. thirdName, migratePhase, bindCardPrompt, canCloseMigratePrompt and
 * needQueryFirstLoginPopUp are not copied.
 */
fun QueryUserInfoResponse.covertToUserBean() = UserBean().also {
    it.nickName = nickName
    it.gender = gender
    it.firstName = firstName
    it.secondName = secondName
    it.lastName = lastName
    it.avatarUrl = avatarUrl.orEmpty()
    it.email = email
    it.emailVerify = emailVerify
    it.phoneNumber = phoneNumber
    it.phoneVerify = phoneVerify
    it.enableBiometric = enableBiometric
    it.kycCertified = kycCertified
    it.kycLevel = kycLevel
    it.kybCertified = kybCertified
    it.userIdentity = userIdentity
    it.nationality = nationality
    it.occupation = occupation
    it.birthday = birthday
    it.certType = certType
    it.certFieldName = certFieldName
    it.certNumber = certNumber
    it.sourceOfFunds = sourceOfFunds
    it.sourceOfWealth = sourceOfWealth
    it.address = address
    it.consumerAvailableBalanceAmount = consumerAvailableBalanceAmount
    it.kybOrderStatus = kybOrderStatus
    it.acceptAds = acceptAds
    it.prizeUnread = prizeUnread
    it.availablePoints = availablePoints
    it.kybPrompt = kybPrompt
    it.postalCode = postalCode
    it.certExpireDate = certExpireDate
    it.migrationPrompt = migrationPrompt
    // When kycProfileInfo is null, the safe calls leave all eight Arabic and English name fields
    // null.
    it.firstNameArabic = kycProfileInfo?.firstNameArabic
    it.firstNameEnglish = kycProfileInfo?.firstNameEnglish
    it.secondNameArabic = kycProfileInfo?.secondNameArabic
    it.secondNameEnglish = kycProfileInfo?.secondNameEnglish
    it.thirdNameArabic = kycProfileInfo?.thirdNameArabic
    it.thirdNameEnglish = kycProfileInfo?.thirdNameEnglish
    it.lastNameArabic = kycProfileInfo?.lastNameArabic
    it.lastNameEnglish = kycProfileInfo?.lastNameEnglish
    it.kybResubmit = kybResubmit
    it.aggregatePageUrl = aggregatePageUrl
    it.allowBindNonQiCard = allowBindNonQiCard
    it.kycUpdateSwitch = kycUpdateSwitch
    it.forceUpdateKyc = forceUpdateKyc
    it.kycUpdateMessage = kycUpdateMessage
    it.certificateId = certificateId
    it.nofaceAccountBindCardPopupFlag = nofaceAccountBindCardPopupFlag
}
