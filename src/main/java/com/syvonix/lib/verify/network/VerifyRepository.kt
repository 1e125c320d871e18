/*
 * Wraps a verification RPC facade for suspend callers: each public method hands its request to the
 * matching facade call inside executeRpc from BaseRepository and returns the RpcResponse it
 * yields. The facade proxy is created once, on first use, and all these methods share it. Any
 * result passed to onResultReceived goes through a result chain holding a LeftCountInterceptor.
 */
package com.syvonix.lib.verify.network

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.request.QueryKycLevelRequest
import com.syvonix.lib.verify.bean.request.SendOtpRequest
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.lib.verify.bean.request.VerifyLocalBioRpcRequest
import com.syvonix.lib.verify.bean.request.VerifyOnlineBioRpcRequest
import com.syvonix.lib.verify.bean.request.VerifyOtpRpcRequest
import com.syvonix.lib.verify.bean.request.VerifyPwdRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.lib.verify.bean.result.QueryKycLevelResponse
import com.syvonix.lib.verify.bean.result.SendOtpResult
import com.syvonix.lib.verify.bean.result.UpdateBioRpcResult
import com.syvonix.lib.verify.bean.result.VerifyLocalBioRpcResult
import com.syvonix.lib.verify.bean.result.VerifyOnlineBioRpcResult
import com.syvonix.lib.verify.bean.result.VerifyOtpRpcResult
import com.syvonix.lib.verify.bean.result.VerifyPwdRpcResult
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class VerifyRepository : BaseRepository() {

    /**
     * Lazy, so the proxy is only obtained from WalletService when the first RPC runs, not when the
     * repository is constructed; Kotlin's default lazy mode is synchronized, so concurrent first
     * calls share one instance.
     */
    private val facade: VerifyRpcFacade by lazy {
        WalletService.getRpcProxy2(VerifyRpcFacade::class.java)
    }

    override fun onResultReceived(result: BaseRpcNetworkResult) {
        // Builds a new chain on every call, with LeftCountInterceptor as its only link, and runs
        // the result through it; nothing is kept from one result to the next.
        ResultChain.Builder().append(LeftCountInterceptor()).build().process(result)
    }

    /**
     * verify password
     */
    suspend fun verifyPassword(request: VerifyPwdRpcRequest): RpcResponse<VerifyPwdRpcResult> {
        return executeRpc { facade.verifyPassword(request) }
    }

    /**
     * send otp
     */
    suspend fun sendOtp(request: SendOtpRequest): RpcResponse<SendOtpResult> {
        return executeRpc { facade.sendOtp(request) }
    }
    /**
     * verify otp
     */
    suspend fun verifyOtp(request: VerifyOtpRpcRequest): RpcResponse<VerifyOtpRpcResult> {
        return executeRpc { facade.verifyOtp(request) }
    }

    /**
     * in app verify biometric
     */
    suspend fun verifyLocalBiometric(request: VerifyLocalBioRpcRequest): RpcResponse<VerifyLocalBioRpcResult> {
        return executeRpc { facade.verifyLocalBiometric(request) }
    }

    /**
     * 校验生物识别可用性
     */
    suspend fun verifyOnlineBiometric(request: VerifyOnlineBioRpcRequest): RpcResponse<VerifyOnlineBioRpcResult> {
        return executeRpc { facade.verifyOnlineBiometric(request) }
    }

    /**
     * unLogin verify biometric
     */
    suspend fun onlineBiometricUnLogin(request: VerifyOnlineBioRpcRequest): RpcResponse<VerifyOnlineBioRpcResult> {
        // Uses the same request and result types as verifyOnlineBiometric but calls a separate
        // facade method, verifyOnlineBiometricUnLogin.
        return executeRpc { facade.verifyOnlineBiometricUnLogin(request) }
    }

    suspend fun fetchPublicKey(
        request: GetPublicKeyRpcRequest
    ): RpcResponse<GetPublicKeyRpcResult> {
        return executeRpc {
            facade.getPublicKey(request)
        }
    }

    /**
     * update biometric
     */
    suspend fun updateBiometric(request: UpdateBioRpcRequest): RpcResponse<UpdateBioRpcResult> {
        return executeRpc { facade.updateBiometric(request) }
    }
    /**
     * Like every method here, it adds no validation or retry of its own; any handling of failures
     * is left to executeRpc.
     */
    suspend fun queryKycLevel(request: QueryKycLevelRequest): RpcResponse<QueryKycLevelResponse> {
        return executeRpc { facade.queryKycLevel(request) }
    }
}
