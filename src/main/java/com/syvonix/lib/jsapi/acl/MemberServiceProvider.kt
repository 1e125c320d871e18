/*
 * Answers wallet member-info requests with data built only from UserInfoHelper's current user
 * bean. getMemberInfo picks a builder by fetch strategy: either the full profile copy or the
 * user-id-only copy. Each builder wraps a MemberInfo in a MemberInfoResult and hands it straight
 * to the callback on the calling thread.
 */
package com.syvonix.lib.jsapi.acl

import com.syvonix.lib.user.UserInfoHelper
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.member.MemberInfo
import com.alipay.iap.android.wallet.acl.member.MemberInfoResult
import com.alipay.iap.android.wallet.acl.member.MemberInfoScope
import com.alipay.iap.android.wallet.acl.member.MemberService

class MemberServiceProvider : MemberService {
    /**
     * Copies the current user's profile fields into a MemberInfo. With no logged-in user the
     * callback still fires, carrying an empty MemberInfo.
     */
    fun getLocalMemberInfo(callback: Callback<MemberInfoResult>?) {
        val memberInfo = MemberInfo()
        val userBean = UserInfoHelper.getCurrentUserBean()
        userBean?.let {
            memberInfo.userId = it.userId
            memberInfo.sessionId = it.sessionId
            memberInfo.birthday = it.birthday
            // Both extendedInfo keys carry the same nationality value, so a caller reading
            // countryCode gets the nationality string.
            memberInfo.extendedInfo = mapOf("countryCode" to it.nationality, "nationality" to it.nationality)
            memberInfo.avatar = it.avatarUrl
            memberInfo.gender = it.gender
        }
        val memberInfoResult = MemberInfoResult(memberInfo)
        callback?.result(memberInfoResult)
    }

    /**
     * 获取当前登录用户的UserId,来自本地
     */
    fun getLocalUserIdMemberInfo(callback: Callback<MemberInfoResult>?) {
        // A null bean leaves userId null, but the callback is still invoked.
        val userBean = UserInfoHelper.getCurrentUserBean()
        val userId = userBean?.userId
        
        val memberInfo = MemberInfo().apply {
            this.userId = userId
        }
        val memberInfoResult = MemberInfoResult(memberInfo)
        callback?.result(memberInfoResult)
    }

    override fun getMemberInfo(
        memberInfoFetchStrategy: MemberService.MemberInfoFetchStrategy?,
        memberInfoScope: MemberInfoScope?,
        apiContext: APIContext?,
        callback: Callback<MemberInfoResult>?
    ) {
        // REMOTE_FETCH is answered by the same local copy as LOCAL_CACHED.
        when (memberInfoFetchStrategy) {
            MemberService.MemberInfoFetchStrategy.LOCAL_CACHED -> {
                getLocalMemberInfo(callback)
            }
            MemberService.MemberInfoFetchStrategy.LOCAL_USER_ID_ONLY -> {
                getLocalUserIdMemberInfo(callback)
            }
            MemberService.MemberInfoFetchStrategy.REMOTE_FETCH -> {
                getLocalMemberInfo(callback)
            }
            else -> {
                // A null or unlisted strategy still gets an answer, holding an empty MemberInfo.
                callback?.result(MemberInfoResult(MemberInfo()))
            }
        }
    }
}
