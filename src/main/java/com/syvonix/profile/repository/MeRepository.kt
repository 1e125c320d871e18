/*
 * Wraps six profile RPCs (logout, public key fetch, user info update and query, biometric switch
 * and banner space) as suspend functions. Each function hands a call on a MeRpcFacade proxy to the
 * inherited executeRpc and returns the RpcResponse it produces. The proxy is obtained from
 * WalletService on first use and then reused. Results reaching the overridden onResultReceived
 * hook go through a ResultChain holding a LeftCountInterceptor.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.request.UpdateBioRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.lib.verify.network.LeftCountInterceptor
import com.syvonix.profile.bean.request.LogoutRpcRequest
import com.syvonix.profile.bean.request.QueryBannerSpaceRequest
import com.syvonix.profile.bean.request.QueryUserInfoRequest
import com.syvonix.profile.bean.request.UpdateUserInfoRequest
import com.syvonix.profile.bean.result.LogoutRpcResult
import com.syvonix.profile.bean.result.QueryBannerSpaceResult
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.bean.result.UpdateBiometricSwitchResult
import com.syvonix.profile.bean.result.UpdateUserInfoResult
import com.syvonix.profile.facade.MeRpcFacade
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * Passes false to BaseRepository, as PaymentRepository does, and is the only repository here that
 * overrides onResultReceived.
 */
class MeRepository : BaseRepository(false) {

    /**
     * Kotlin's default lazy mode is synchronized, so the proxy is created once per repository
     * instance, on the first RPC call, even when coroutines call in concurrently.
     */
    private val facade: MeRpcFacade by lazy { createFacade() }

    private fun createFacade(): MeRpcFacade {
        return WalletService.getRpcProxy2(MeRpcFacade::class.java)
    }

    // Every RPC result is passed through the remaining-attempts interceptor
    override fun onResultReceived(result: BaseRpcNetworkResult) {
        // A new chain is built for every result, with LeftCountInterceptor as its only link, so
        // nothing held by the chain carries over from one result to the next.
        ResultChain.Builder().append(LeftCountInterceptor()).build().process(result)
    }

    suspend fun logout(request: LogoutRpcRequest): RpcResponse<LogoutRpcResult> {
        return executeRpc {
            facade.logout(request)
        }
    }

    /**
     * The public name differs from the facade method getPublicKey, and both request and result
     * types come from the verify library rather than the profile beans.
     */
    suspend fun fetchPublicKey(request : GetPublicKeyRpcRequest) : RpcResponse<GetPublicKeyRpcResult> {
        return executeRpc {
            facade.getPublicKey(request)
        }
    }

    suspend fun updateUserInfo(request : UpdateUserInfoRequest) : RpcResponse<UpdateUserInfoResult> {
        return executeRpc {
            facade.updateUserInfo(request)
        }
    }

    /**
     * The request type is the verify library's UpdateBioRpcRequest, while the result type is the
     * profile module's UpdateBiometricSwitchResult.
     */
    suspend fun updateBiometricSwitch(request: UpdateBioRpcRequest) : RpcResponse<UpdateBiometricSwitchResult> {
        return executeRpc {
            facade.updateBiometric(request)
        }
    }

    suspend fun queryUserInfo(request: QueryUserInfoRequest) : RpcResponse<QueryUserInfoResponse> {
        return executeRpc {
            facade.queryUserInfo(request)
        }
    }

    suspend fun queryBannerSpace(request: QueryBannerSpaceRequest): RpcResponse<QueryBannerSpaceResult> {
        return executeRpc {
            facade.queryBannerSpace(request)
        }
    }

}
