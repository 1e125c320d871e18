/*
 * Declares the KYC remote calls as annotated interface methods: each method is bound to a remote
 * operation name by OperationType and marked with SignCheck, and the RPC framework supplies the
 * implementation at runtime. Callers fetch the public key, query cached or current KYC data,
 * consult an account, and apply for KYC through these methods, each returning its own result bean.
 */
package com.syvonix.kyc.etb.facade

import com.syvonix.kyc.etb.bean.request.ApplyKycRequest
import com.syvonix.kyc.etb.bean.request.ConsultAccountRequest
import com.syvonix.kyc.etb.bean.request.GetPublicKeyRpcRequest
import com.syvonix.kyc.etb.bean.request.QueryKycInfoRequest
import com.syvonix.kyc.etb.bean.result.ApplyKycResult
import com.syvonix.kyc.etb.bean.result.ConsultAccountResult
import com.syvonix.kyc.etb.bean.result.GetPublicKeyRpcResult
import com.syvonix.kyc.etb.bean.result.KycCacheResult
import com.syvonix.kyc.etb.bean.result.QueryKycInfoResult
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface EtbRpcFacade {
    /**
     * Takes a nullable request, so callers may pass null here.
     */
    @OperationType("ap.mobile.security.getPublickey")
    @SignCheck
    fun getPublicKey(getPublicKeyRpcRequest: GetPublicKeyRpcRequest?): GetPublicKeyRpcResult


    /**
     * Takes the plain base request type, so no KYC-specific fields are sent with this query.
     */
    @OperationType("ap.mobile.user.kyc.queryKycCache")
    @SignCheck
    fun queryKycCache(request: BaseRpcNetworkRequest?): KycCacheResult

    /**
     * Result type is ConsultAccountResult; the request is nullable.
     */
    @OperationType("ap.mobile.user.register.consultAccount")
    @SignCheck
    fun consultAccount(request: ConsultAccountRequest?): ConsultAccountResult

    /**
     * Unlike the other calls, both queryKycInfo variants require a non-null request.
     */
    @OperationType("ap.mobile.user.kyc.queryKycInfo")
    @SignCheck
    fun queryKycInfo(request: QueryKycInfoRequest): QueryKycInfoResult

    /**
     * Same request and result types as queryKycInfo, bound to a separate operation name.
     */
    @OperationType("ap.mobile.user.kyc.queryKycInfoAfterRegister")
    @SignCheck
    fun queryKycInfoAfterRegister(request: QueryKycInfoRequest):QueryKycInfoResult

    /**
     * Nullable request, like getPublicKey and consultAccount.
     */
    @OperationType("ap.mobile.user.kyc.applyKyc")
    @SignCheck
    fun applyKyc(request: ApplyKycRequest?): ApplyKycResult
}
