package com.syvonix.lib.user

/**
 * Copies every non-null field of newBean onto this bean, so null means "keep the stored value" and
 * most fields cannot be cleared through a merge. The bean is changed in place.
 */
fun UserBean.mergeUserBean(newBean: UserBean): UserBean {

    // saveUser loads the target by this same userId when it is set, so this normally rewrites an
    // equal value.
    newBean.userId?.let {
        this.userId = it
    }

    newBean.nickName?.let {
        this.nickName = it
    }

    newBean.gender?.let {
        this.gender = it
    }

    newBean.firstName?.let {
        this.firstName = it
    }

    newBean.secondName?.let {
        this.secondName = it
    }

    newBean.lastName?.let {
        this.lastName = it
    }

    newBean.fullName?.let {
        this.fullName = it
    }

    newBean.avatarUrl?.let {
        this.avatarUrl = it
    }

    newBean.email?.let {
        this.email = it
    }

    newBean.emailVerify?.let {
        this.emailVerify = it
    }

    newBean.phoneNumber?.let {
        this.phoneNumber = it
    }

    newBean.phoneVerify?.let {
        this.phoneVerify = it
    }

    newBean.enableBiometric?.let {
        this.enableBiometric = it
    }

    newBean.kycCertified?.let {
        this.kycCertified = it
    }

    newBean.kycLevel?.let {
        this.kycLevel = it
    }

    newBean.kybCertified?.let {
        this.kybCertified = it
    }

    newBean.userIdentity?.let {
        this.userIdentity = it
    }

    newBean.nationality?.let {
        this.nationality = it
    }

    newBean.occupation?.let {
        this.occupation = it
    }

    newBean.birthday?.let {
        this.birthday = it
    }

    newBean.certType?.let {
        this.certType = it
    }

    newBean.certFieldName?.let {
        this.certFieldName = it
    }

    newBean.certNumber?.let {
        this.certNumber = it
    }

    newBean.sourceOfFunds?.let {
        this.sourceOfFunds = it
    }

    newBean.sourceOfWealth?.let {
        this.sourceOfWealth = it
    }

    newBean.address?.let {
        this.address = it
    }

    // The nested object is replaced whole, not merged field by field.
    newBean.consumerAvailableBalanceAmount?.let {
        this.consumerAvailableBalanceAmount = it
    }

    newBean.kybOrderStatus?.let {
        this.kybOrderStatus = it
    }

    newBean.acceptAds?.let {
        this.acceptAds = it
    }

    newBean.prizeUnread?.let {
        this.prizeUnread = it.toInt()
    }

    newBean.availablePoints?.let {
        this.availablePoints = it.toLong()
    }

    newBean.kybPrompt?.let {
        this.kybPrompt = it
    }

    newBean.bindCardPrompt?.let {
        this.bindCardPrompt = it
    }

    newBean.migrationPrompt?.let {
        this.migrationPrompt = it
    }

    newBean.needQueryFirstLoginPopUp?.let {
        this.needQueryFirstLoginPopUp = it
    }
    // 证件有效期
    newBean.certExpireDate?.let {
        this.certExpireDate = it
    }
    newBean.postalCode?.let {
        this.postalCode = it
    }
    // 阿拉伯证件信息补充
    newBean.firstNameArabic?.let {
        this.firstNameArabic = it
    }
    newBean.firstNameEnglish?.let {
        this.firstNameEnglish = it
    }
    newBean.lastNameArabic?.let {
        this.lastNameArabic = it
    }
    newBean.lastNameEnglish?.let {
        this.lastNameEnglish = it
    }
    newBean.secondNameArabic?.let {
        this.secondNameArabic = it
    }
    newBean.secondNameEnglish?.let {
        this.secondNameEnglish = it
    }
    newBean.thirdNameArabic?.let {
        this.thirdNameArabic = it
    }
    newBean.thirdNameEnglish?.let {
        this.thirdNameEnglish = it
    }
    newBean.kybResubmit?.let {
        this.kybResubmit = it
    }
    // 聚合页地址
    this.aggregatePageUrl = newBean.aggregatePageUrl
    newBean.migrationOrderId?.let {
        this.migrationOrderId = it
    }
    // 以下字段直接覆盖，包括空值
    this.allowBindNonQiCard = newBean.allowBindNonQiCard
    // KYC 更新开关
    this.kycUpdateSwitch = newBean.kycUpdateSwitch
    // Like aggregatePageUrl, allowBindNonQiCard and kycUpdateSwitch, these four are copied even
    // when null, so a partial newBean that lacks them erases the stored values.
    forceUpdateKyc = newBean.forceUpdateKyc
    kycUpdateMessage = newBean.kycUpdateMessage
    certificateId = newBean.certificateId
    nofaceAccountBindCardPopupFlag = newBean.nofaceAccountBindCardPopupFlag
    // Returns the receiver itself, so callers holding either reference see the merged state.
    return this
}

/**
 * Every property is nullable and starts as null, which mergeUserBean reads as "not supplied".
 * Property names are the JSON keys of the stored record, and UserInfoHelper.updateUserField writes
 * "enableBiometric" and "phoneNumber" by name, so renaming those breaks those updates.
 */
class UserBean {
    var userId: String? = null
    var nickName: String? = null
    var gender: String? = null
    var firstName: String? = null
    var secondName: String? = null
    var lastName: String? = null
    var fullName: String? = null
    var avatarUrl: String? = null

    var email: String? = null
    var emailVerify: Boolean? = null

    var phoneNumber: String? = null
    var phoneVerify: Boolean? = null

    var enableBiometric: Boolean? = null
    var kycCertified: Boolean? = null
    var kycLevel: String? = null
    var kybCertified: Boolean? = null
    var userIdentity: String? = null
    var nationality: String? = null
    var occupation: String? = null
    var birthday: String? = null
    var certType: String? = null
    var certFieldName: String? = null
    var certNumber: String? = null
    var sourceOfFunds: String? = null
    var sourceOfWealth: String? = null
    var address: String? = null
    var consumerAvailableBalanceAmount: ConsumerAvailableBalanceAmount? = null
    var kybOrderStatus: String? = null
    var acceptAds: Boolean? = null
    var prizeUnread: Int? = null
    var availablePoints: Long? = null
    var kybPrompt: Boolean? = null
    var bindCardPrompt: Boolean? = null
    var migrationPrompt: String? = null
    var needQueryFirstLoginPopUp: Boolean? = null
    var certExpireDate: String? = null // 证件有效期
    var postalCode: String? = null // 邮政编码
    // 阿拉伯地址证件信息补充
    var firstNameArabic: String? = null
    var firstNameEnglish: String? = null
    var lastNameArabic: String? = null
    var lastNameEnglish: String? = null
    var secondNameArabic: String? = null
    var secondNameEnglish: String? = null
    var thirdNameArabic: String? = null
    var thirdNameEnglish: String? = null
    var kybResubmit: Boolean? = null

    var aggregatePageUrl: String? = null // 聚合页地址
    var migrationOrderId: String? = null // 迁移订单id

    var allowBindNonQiCard: String? = null
    var kycUpdateSwitch: Boolean? = null //  KYC更新开关
    var forceUpdateKyc: Boolean? = null
    var kycUpdateMessage: String? = null
    var certificateId : String? = null

    var nofaceAccountBindCardPopupFlag: String? = null // 弹框控制字段
}
