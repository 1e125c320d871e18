/*
 * Groups the registration RPCs as suspend calls: public key fetch, registration, OTP send and
 * verify, biometric update and a registered-user check. Each call is wrapped by the inherited
 * executeRpc into an RpcResponse. The facade proxy is obtained lazily from WalletService on first
 * use. Every received result runs through a ResultChain with a LeftCountInterceptor, and network
 * errors use a throttled toast in place of the base behaviour.
 */
package com.syvonix.onboarding.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.lib.verify.bean.result.UpdateBioRpcResult
import com.syvonix.onboarding.bean.request.CheckUserRegisterRequest
import com.syvonix.onboarding.bean.request.GetPublicKeyRpcRequest
import com.syvonix.onboarding.bean.request.RegisterRpcRequest
import com.syvonix.onboarding.bean.request.SendOtpRequest
import com.syvonix.onboarding.bean.request.VerifyOtpRpcRequest
import com.syvonix.onboarding.bean.result.CheckUserRegisterResult
import com.syvonix.onboarding.bean.result.GetPublicKeyRpcResult
import com.syvonix.onboarding.bean.result.RegisterRpcResult
import com.syvonix.onboarding.bean.result.SendOtpResult
import com.syvonix.onboarding.bean.result.VerifyOtpRpcResult
import com.syvonix.onboarding.facade.RegistrationRpcFacade
import com.syvonix.onboarding.interceptor.LeftCountInterceptor
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class RegisterRepository : BaseRepository() {

    /**
     * The proxy is created only on the first RPC, so constructing the repository makes no proxy.
     */
    private val facade: RegistrationRpcFacade by lazy {
        createFacade()
    }

    private companion object {

        fun createFacade(): RegistrationRpcFacade {
            return WalletService.getRpcProxy2(RegistrationRpcFacade::class.java)
        }
    }

    /**
     * The chain is rebuilt on each result, so the LeftCountInterceptor starts with fresh instance
     * state every time, and the setup matches LoginRepository's.
     */
    override fun onResultReceived(result: BaseRpcNetworkResult) {
        val chain = ResultChain.Builder()
            .append(LeftCountInterceptor())
            .build()
        chain.process(result)
    }

    /**
     * This replaces the base network error toast with ToastUtil's throttled variant.
     */
    override fun showNetworkErrorToast() {
        ToastUtil.showNetworkErrorThrottled()
    }

    suspend fun fetchPublicKey(request: GetPublicKeyRpcRequest): RpcResponse<GetPublicKeyRpcResult> {
        return executeRpc {
            facade.getPublicKey(request)
        }
    }

    suspend fun register(request: RegisterRpcRequest): RpcResponse<RegisterRpcResult> {
        return executeRpc {
            facade.register(request)
        }
    }

    suspend fun sendOtp(request: SendOtpRequest): RpcResponse<SendOtpResult> {
        return executeRpc {
            facade.sendOtp(request)
        }
    }

    /**
     * Unlike the other calls, which use onboarding beans, the request and result types here come
     * from the verify library.
     */
    suspend fun updateBiometric(request: UpdateBioRpcRequest): RpcResponse<UpdateBioRpcResult> {
        return executeRpc {
            facade.updateBiometric(request)
        }
    }

    /**
     * It is named userRegistrationCheck here but calls the facade's checkUserRegister.
     */
    suspend fun userRegistrationCheck(request: CheckUserRegisterRequest): RpcResponse<CheckUserRegisterResult> {
        return executeRpc {
            facade.checkUserRegister(request)
        }
    }

    suspend fun verifyOtp(request: VerifyOtpRpcRequest): RpcResponse<VerifyOtpRpcResult> {
        return executeRpc {
            facade.verifyOtp(request)
        }
    }
}
