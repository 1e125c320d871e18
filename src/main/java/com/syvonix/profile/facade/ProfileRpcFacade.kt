/*
 * Declares signed RPC calls for the profile editing area. These cover QR generation, changing the
 * mobile number, updating user info, merchant profile and QR code, and user lookup. Each method's
 * annotation names the operation type that the framework sends with a signature check. The
 * mobile-number flow has three operations: a consult step, a check on the new number, and the
 * change itself. Two of these operations appear with identical types in MeRpcFacade. queryUserInfo
 * uses a different request type here than in MeRpcFacade.
 */
package com.syvonix.profile.facade

import com.syvonix.profile.bean.request.ChangeMobileRpcRequest
import com.syvonix.profile.bean.request.CheckNewMobileNoRequest
import com.syvonix.profile.bean.request.EncodeRequest
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.request.QueryQrCodeRequest
import com.syvonix.profile.bean.request.UpdateMerchantProfileRequest
import com.syvonix.profile.bean.request.UpdateUserInfoRequest
import com.syvonix.profile.bean.request.UserSimpleInfoRequest
import com.syvonix.profile.bean.result.ChangeMobileRpcResult
import com.syvonix.profile.bean.result.ChangeRpcResult
import com.syvonix.profile.bean.result.CheckNewMobileNoResult
import com.syvonix.profile.bean.result.EncodeResult
import com.syvonix.profile.bean.result.QueryMerchantInfoResponse
import com.syvonix.profile.bean.result.QueryQrCodeResult
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.bean.result.UpdateMerchantProfileResult
import com.syvonix.profile.bean.result.UpdateUserInfoResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface ProfileRpcFacade {
    @SignCheck
    @OperationType("ap.mobile.user.generateQr")
    fun generateQr(request: EncodeRequest): EncodeResult

    /**
     * The change operation and changeMobileNoConsult take the same ChangeMobileRpcRequest but
     * return different result types.
     */
    @SignCheck
    @OperationType("ap.mobile.user.changeMobileNo")
    fun changeMobileNo(request: ChangeMobileRpcRequest): ChangeMobileRpcResult

    /**
     * Same operation and types as MeRpcFacade.updateUserInfo and queryMerchantInfo below.
     */
    @SignCheck
    @OperationType("ap.mobile.user.updateUserInfo")
    fun updateUserInfo(request: UpdateUserInfoRequest): UpdateUserInfoResult

    @SignCheck
    @OperationType("ap.mobile.merchant.queryMerchantInfo")
    fun queryMerchantInfo(request: QueryMerchantInfoRequest): QueryMerchantInfoResponse

    @SignCheck
    @OperationType("ap.mobile.merchant.updateMerchantProfile")
    fun updateMerchantProfile(request: UpdateMerchantProfileRequest): UpdateMerchantProfileResult

    @SignCheck
    @OperationType("ap.mobile.merchant.queryQrCode")
    fun queryQrCode(request: QueryQrCodeRequest): QueryQrCodeResult

    /**
     * Here the queryUserInfo operation is sent with UserSimpleInfoRequest, while MeRpcFacade sends
     * it with QueryUserInfoRequest.
     */
    @SignCheck
    @OperationType("ap.mobile.user.queryUserInfo")
    fun queryUserInfo(request: UserSimpleInfoRequest): QueryUserInfoResponse

    /**
     * Sits under the changeMobileNo operation prefix as a separate check on the new number.
     */
    @SignCheck
    @OperationType("ap.mobile.user.changeMobileNo.checkNewMobileNo")
    fun checkNewMobileNo(request: CheckNewMobileNoRequest): CheckNewMobileNoResult

    /**
     * The consult result is ChangeRpcResult, not ChangeMobileRpcResult.
     */
    @SignCheck
    @OperationType("ap.mobile.user.changeMobileNo.consult")
    fun changeMobileNoConsult(request: ChangeMobileRpcRequest): ChangeRpcResult
}
