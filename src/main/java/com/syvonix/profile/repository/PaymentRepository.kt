/*
 * Exposes three payment RPCs (query and modify the payment preference, remove a card) as suspend
 * functions. Each one delegates to the inherited executeRpc with a block that calls the matching
 * PaymentRpcFacade method. The facade proxy comes from WalletService on first use and is kept for
 * the repository's lifetime.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.ModifyPaymentPreferenceRequest
import com.syvonix.profile.bean.request.QueryPaymentPreferenceRequest
import com.syvonix.profile.bean.request.RemoveCardRequest
import com.syvonix.profile.bean.result.ModifyPaymentPreferenceResult
import com.syvonix.profile.bean.result.QueryPaymentPreferenceResult
import com.syvonix.profile.bean.result.RemoveCardRpcResult
import com.syvonix.profile.facade.PaymentRpcFacade
import com.syvonix.service.WalletService

/**
 * Passes false to BaseRepository. Unlike MeRepository, it does not override onResultReceived, so
 * results skip LeftCountInterceptor.
 */
class PaymentRepository: BaseRepository(false) {

    /**
     * The proxy is created lazily on the first RPC call, so building the repository does not yet
     * contact WalletService.
     */
    private val facade : PaymentRpcFacade by lazy { createFacade() }

    private fun createFacade() : PaymentRpcFacade {
        return WalletService.getRpcProxy2(PaymentRpcFacade::class.java)
    }

    suspend fun queryPaymentPreference(request: QueryPaymentPreferenceRequest): RpcResponse<QueryPaymentPreferenceResult> {
        return executeRpc {
            facade.queryPaymentPreference(request)
        }
    }

    /**
     * The RemoveCardRequest is passed to the facade unchanged, and the result comes back wrapped
     * in RpcResponse.
     */
    suspend fun removeCard(request: RemoveCardRequest): RpcResponse<RemoveCardRpcResult> {
        return executeRpc {
            facade.removeCard(request)
        }
    }

    suspend fun modifyPaymentPreference(request : ModifyPaymentPreferenceRequest) : RpcResponse<ModifyPaymentPreferenceResult> {
        return executeRpc {
            facade.modifyPaymentPreference(request)
        }
    }

}
