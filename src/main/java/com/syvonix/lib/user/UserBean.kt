/*
 * Holds a user's profile as a Serializable bean and folds a newer profile into an existing one.
 * Fastjson annotations map a few core fields to the JSON keys in the companion object. The
 * phoneNumber setter splits "code-number" input and also writes countryCode. The two phone
 * formatters rebuild the number from both fields for display. fullName is derived on each read
 * from firstName and secondName. mergeUserBean mutates the receiver: most fields change only when
 * the incoming value is non-null, and a few at the end are always overwritten.
 */
package com.syvonix.lib.user

import androidx.core.text.BidiFormatter
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserBean : Serializable {
    @JSONField(name = KEY_SESSION_ID)
    var sessionId: String? = null

    @JSONField(name = KEY_USER_ID)
    var userId: String? = null

    @JSONField(name = KEY_NICKNAME)
    var nickName: String? = null

    @JSONField(name = KEY_AVATAR)
    var avatarUrl: String? = null

    @JSONField(name = KEY_COUNTRY_CODE)
    var countryCode: String? = null


    /**
     * 是否开启生物识别
     */
    @JSONField(name = KEY_ENABLE_BIOMETRIC)
    var enableBiometric: Boolean? = null

    @JSONField(name = KEY_EMAIL)
    var email: String? = null

    @JSONField(name = KEY_EMAIL_VERIFY)
    var emailVerify: Boolean? = null

    /**
     * Unlike its neighbours this field has no JSONField annotation, so fastjson falls back to its
     * default naming for it.
     */
    var phoneVerify: Boolean? = null

    @JSONField(name = KEY_PHONE_NUMBER)
    var phoneNumber: String? = null
        set(value) {
            // For input "964-7701234567", countryCode becomes "964" and "7701234567" is stored.
            // Only the first two hyphen-separated parts are used, so "1-2-3" stores "2". Because
            // this setter writes countryCode, whichever of the two setters runs last decides
            // countryCode.
            if (value != null) {
                //形如 "区号-号码" 时拆出区号
                field = if (value.contains("-")) {
                    countryCode = value.split("-")[0]
                    value.split("-")[1]
                } else {
                    value
                }
            } else {
                field = value
            }
        }

    fun getFormatPhoneNumber(): String {
       // The text is built from both fields, so a null part appears as "null" in the result.
       // unicodeWrap adds directional marks so the joined string keeps its order inside
       // right-to-left text.
       val value =  BidiFormatter.getInstance().unicodeWrap("$countryCode-$phoneNumber")
        return value
    }

    fun getMaskFormatPhoneNumber(): String {
        return try {
            // 生成 N 个星号，N = phoneNumber.length - 5
            val stars = StringBuilder().apply {
                // A null phoneNumber throws here, and the catch returns "". For lengths under 5
                // the count is negative, repeat runs zero times, and no stars are added.
                repeat(phoneNumber!!.length - 5) { append("*") }
            }.toString()

            // 正则替换：保留前2位 + 星号 + 后3位
            val masked = phoneNumber!!.replace(Regex("(\\w{2})\\w*(\\w{3})"), "$1$stars$2")

            "+$countryCode $masked" .let {
                BidiFormatter.getInstance().unicodeWrap(it)
            }
        } catch (e: Exception) {
            ""
        }

    }


    var password: String? = null

    var clientKey: String? = null


    var address: String? = null
    var securityId: String? = null
    var fullName: String? = null
        get() {

            // The getter ignores the backing field and recomputes on every read. Both names
            // present gives "first second", and only firstName gives firstName. Otherwise
            // secondName is returned, which may be null or empty even when firstName is set.
            if (!firstName.isNullOrEmpty() && !secondName.isNullOrEmpty()) {
                return "$firstName $secondName"
            }
            if (!firstName.isNullOrEmpty() && secondName.isNullOrEmpty()) {
                return firstName
            }

            return secondName

        }
        set(value) {
            field = value
        }

    var birthday: String? = null
    var nationality: String? = null
    var gender: String? = null
    var postalCode: String? = null
    var sourceOfFunds: String? = null
    var sourceOfWealth: String? = null
    var userIdentity: String? = null
    var occupation: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var secondName: String? = null

    var firstNameEnglish: String? = null
    var lastNameEnglish: String? = null
    var secondNameEnglish: String? = null

    var firstNameArabic: String? = null
    var lastNameArabic: String? = null
    var secondNameArabic: String? = null
    var thirdNameEnglish: String? = null
    var thirdNameArabic: String? = null
    var certificateId: String? = null
    var certType: String? = null
    var certNumber: String? = null
    var certFieldName: String? = null
    var certExpireDate: String? = null

    var pin: String? = null
    /**
     * 是否需要允许交易展示广告
     */
    var acceptAds: Boolean? = null

    var kybPrompt: Boolean? = null
    var kybResubmit: Boolean? = null
    var kybOrderStatus: String? =null
    /**
     * This field is non-null with a false default, but merging copies the incoming value
     * unconditionally.
     */
    var allowBindNonQiCard = false
    var migrationPrompt: String? = null
    var prizeUnread: Int? = null
    var aggregatePageUrl: String? = null

    var kycCertified: Boolean? = null
    var kybCertified: Boolean? = null
    var kycLevel: String? = null
    var canCloseMigratePrompt: Boolean? = null
    var migratePromptMessage: String? = null
    var migrationOrderId: String? = null

    var needQueryFirstLoginPopUp: Boolean? = null
    var consumerAvailableBalanceAmount: ConsumerAvailableBalanceAmount? = null
    var biometricEnabled: Boolean? = null
    var bindCardPrompt: Boolean? = null
    var availablePoints: Long? = null
    /**
     * The false default does not survive a merge with a bean holding null, because mergeUserBean
     * assigns this field unconditionally.
     */
    var nofaceAccountBindCardPopupFlag:Boolean? = false

    var kycUpdateSwitch:Boolean? = false

    var kycUpdateMessage:String? = null

    var forceUpdateKyc:Boolean? = false

    companion object {
        const val KEY_SESSION_ID = "sessionId"
        const val KEY_USER_ID = "userId"
        const val KEY_NICKNAME = "nickName"
        const val KEY_AVATAR = "avatar"
        const val KEY_COUNTRY_CODE = "countryCode"
        const val KEY_ENABLE_BIOMETRIC = "enableBiometric"
        const val KEY_EMAIL = "email"
        const val KEY_EMAIL_VERIFY = "emailVerify"
        const val KEY_PHONE_NUMBER = "phoneNumber"
    }
}

/**
 * This returns the receiver itself, not a copy. Each listed field is replaced only when newBean's
 * value is non-null, so nulls keep the old data. Fields not listed here, such as sessionId,
 * countryCode, password and pin, are never touched.
 */
fun UserBean.mergeUserBean(newBean: UserBean): UserBean {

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

    // newBean.fullName is the derived value. Storing it here sets only the backing field, and
    // reading this.fullName afterwards still recomputes from this bean's own names.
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

    // newBean already stored the number without its prefix, so this setter usually finds no
    // hyphen, and the receiver's countryCode stays as it was.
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
    // The assignments from here to the end run unconditionally, as does the one just above.
    // Nullable fields among them can become null even though they default to false.
    forceUpdateKyc = newBean.forceUpdateKyc
    kycUpdateMessage = newBean.kycUpdateMessage
    certificateId = newBean.certificateId
    nofaceAccountBindCardPopupFlag = newBean.nofaceAccountBindCardPopupFlag
    return this
}
