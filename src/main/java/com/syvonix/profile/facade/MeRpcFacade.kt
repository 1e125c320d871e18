/*
 * Declares signed RPC calls used by the profile's own-account area. These cover the biometric
 * switch, user info update and query, merchant info, banner space, logout, profile flag and public
 * key. Each method maps through its annotation to an operation type string, and the framework
 * sends it with a signature check. Several operations here also appear in ProfileRpcFacade or
 * ChangePinFacade, so changing one operation type string means checking the matching declaration
 * in the other interface.
 */
package com.syvonix.profile.facade

import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.profile.bean.request.LogoutRpcRequest
import com.syvonix.profile.bean.request.QueryBannerSpaceRequest
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.request.QueryUserInfoRequest
import com.syvonix.profile.bean.request.SetProfileRpcRequest
import com.syvonix.profile.bean.request.UpdateUserInfoRequest
import com.syvonix.profile.bean.result.LogoutRpcResult
import com.syvonix.profile.bean.result.QueryBannerSpaceResult
import com.syvonix.profile.bean.result.QueryMerchantInfoResponse
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.bean.result.SetProfileRpcResult
import com.syvonix.profile.bean.result.UpdateBiometricSwitchResult
import com.syvonix.profile.bean.result.UpdateUserInfoResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface MeRpcFacade {

    /**
     * The request comes from the verify library and is the only nullable parameter besides
     * getPublicKey's.
     */
    @SignCheck
    @OperationType("ap.mobile.user.updateBiometric")
    fun updateBiometric(request: UpdateBioRpcRequest?) : UpdateBiometricSwitchResult

    /**
     * Same operation type and types as ProfileRpcFacade.updateUserInfo.
     */
    @SignCheck
    @OperationType("ap.mobile.user.updateUserInfo")
    fun updateUserInfo(request: UpdateUserInfoRequest): UpdateUserInfoResult

    /**
     * Same operation as ProfileRpcFacade.queryMerchantInfo.
     */
    @SignCheck
    @OperationType("ap.mobile.merchant.queryMerchantInfo")
    fun queryMerchantInfo(request: QueryMerchantInfoRequest): QueryMerchantInfoResponse

    @SignCheck
    @OperationType("ap.mobile.promotion.queryBannerSpace")
    fun queryBannerSpace(request: QueryBannerSpaceRequest): QueryBannerSpaceResult

    @SignCheck
    @OperationType("ap.mobile.user.logout")
    fun logout(request: LogoutRpcRequest): LogoutRpcResult

    /**
     * ProfileRpcFacade sends this same operation with UserSimpleInfoRequest instead; both return
     * QueryUserInfoResponse.
     */
    @SignCheck
    @OperationType("ap.mobile.user.queryUserInfo")
    fun queryUserInfo(request: QueryUserInfoRequest): QueryUserInfoResponse

    @SignCheck
    @OperationType("ap.mobile.user.setProfileFlag")
    fun setProfileFlag(request: SetProfileRpcRequest): SetProfileRpcResult

    /**
     * This operation type is shared with ChangePinFacade.getPublicKey.
     */
    @SignCheck
    @OperationType("ap.mobile.security.getPublickey")
    fun getPublicKey(getPublicKeyRpcRequest: GetPublicKeyRpcRequest?): GetPublicKeyRpcResult
}
