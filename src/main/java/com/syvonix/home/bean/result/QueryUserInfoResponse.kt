/*
 * Holds a user-profile query result returned over RPC, extending the shared network result type
 * and marked Serializable. firstName, secondName and phoneNumber pass their stored value through
 * StringAesUtils.decrypt on every read, so callers such as covertToUserBean see decrypted text.
 * Strings default to null. Boolean flags mostly default to false, but kybResubmit starts as null
 * and allowBindNonQiCard is a non-null Boolean.
 */
package com.syvonix.home.bean.result

import com.syvonix.common.utils.StringAesUtils
import com.syvonix.lib.user.ConsumerAvailableBalanceAmount
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import java.io.Serializable

class QueryUserInfoResponse : BaseRpcNetworkResult(), Serializable {
    var nickName: String? = null
    var gender: String? = null
    var firstName: String? = null
        get() {
            // Decrypts on every read rather than once, so the backing field keeps the value as
            // stored and each access calls StringAesUtils again; secondName and phoneNumber follow
            // the same pattern.
            return StringAesUtils.decrypt(field)
        }
    var secondName: String? = null
        get() {
            return StringAesUtils.decrypt(field)
        }
    /**
     * thirdName and lastName are plain fields with no decrypting getter, unlike firstName and
     * secondName.
     */
    var thirdName: String? = null
    var lastName: String? = null

    /**
     * 头像图片地址
     */
    var avatarUrl: String? = null

    /**
     * 邮箱
     */
    var email: String? = null

    /**
     * 邮箱是否验证通过
     * true 已验证
     * false 没有验证
     */
    var emailVerify: Boolean? = false

    /**
     * 手机号码
     */
    var phoneNumber: String? = null
        get() {
            return StringAesUtils.decrypt(field)
        }

    /**
     * 电话是否验证通过
     * true 已验证
     * false 没有验证
     */
    var phoneVerify: Boolean? = false

    /**
     * 后台是否允许启用指纹面容识别
     * true 允许 false不允许
     */
    var enableBiometric: Boolean? = false
    var kycCertified: Boolean? = false
    var kycLevel: String? = null
    var kybCertified: Boolean? = false
    var userIdentity: String? = null
    var nationality: String? = null
    var occupation: String? = null
    var sourceOfFunds: String? = null
    var sourceOfWealth: String? = null
    var address: String? = null
    var birthday: String? = null
    var certType: String? = null
    var certFieldName: String? = null
    var certNumber: String? = null
    var consumerAvailableBalanceAmount: ConsumerAvailableBalanceAmount? = null
    var kybOrderStatus: String? = null
    var acceptAds: Boolean? = false
    var kybPrompt: Boolean? = false
    var certExpireDate: String? = null
    /**
     * Nullable numbers default to null, so a missing count or points value stays distinct from
     * zero.
     */
    var prizeUnread: Int? = null
    var availablePoints: Long? = null
    var bindCardPrompt: Boolean? = false

    /**
     * 需要查询首次登录弹框
     */
    var needQueryFirstLoginPopUp: Boolean? = false
    var migrationPrompt // 是否展示提示语
            : String? = null

    /**
     * 是否可关闭
     */
    var canCloseMigratePrompt: Boolean? = false
    var migratePromptMessage: String? = null

    /**
     * 是否可以用来重写提交kyb
     */
    var kybResubmit: Boolean? = null
    var migrationOrderId: String? = null
    var aggregatePageUrl: String? = null

    /**
     * 是否显示(信用卡)个人银行卡
     */
    var allowBindNonQiCard = false

    /**
     * 个人资料 Kyc弹框升级弹窗开关
     */
    var kycUpdateSwitch: Boolean? = false
    var forceUpdateKyc: Boolean? = false
    var kycUpdateMessage: String? = null
    var certificateId: String? = null
    var nofaceAccountBindCardPopupFlag: Boolean? = false
}
