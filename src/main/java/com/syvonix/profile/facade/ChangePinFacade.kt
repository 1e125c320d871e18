/*
 * Declares signed RPC calls for resetting or changing the PIN, plus fetching a public key.
 * Annotations map each method to an operation type string, and the RPC framework handles the
 * signing. Each consult call shares its request and result types with the matching reset or modify
 * call. Every request parameter is nullable.
 */
package com.syvonix.profile.facade

import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.profile.bean.request.ChangePinRpcRequest
import com.syvonix.profile.bean.result.ChangePinRpcResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface ChangePinFacade {

    /**
     * Both consult operations use the same ChangePinRpcRequest and ChangePinRpcResult as the
     * actions they pair with.
     */
    @SignCheck
    @OperationType("ap.mobile.user.resetPassword.consult")
    fun resetPasswordConsult(request: ChangePinRpcRequest?): ChangePinRpcResult

    @SignCheck
    @OperationType("ap.mobile.user.modifyPassword.consult")
    fun modifyPasswordConsult(request: ChangePinRpcRequest?): ChangePinRpcResult


    @SignCheck
    @OperationType("ap.mobile.user.resetPassword")
    fun resetPassword(request: ChangePinRpcRequest?): ChangePinRpcResult

    @SignCheck
    @OperationType("ap.mobile.user.modifyPassword")
    fun modifyPassword(request: ChangePinRpcRequest?): ChangePinRpcResult


    /**
     * This operation type is the same as MeRpcFacade.getPublicKey, so both interfaces reach one
     * endpoint.
     */
    @SignCheck
    @OperationType("ap.mobile.security.getPublickey")
    fun getPublicKey(getPublicKeyRpcRequest: GetPublicKeyRpcRequest?): GetPublicKeyRpcResult

}
