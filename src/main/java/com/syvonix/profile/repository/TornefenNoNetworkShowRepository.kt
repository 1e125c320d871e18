/*
 * Groups the TornefenFacade calls: querying the bind-card result, fetching the last payment token
 * or the token list, and notifying a payment result. Each is a suspend function run through
 * BaseRepository.executeRpc, and the two token queries need no caller input.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.NotifyPaymentRequest
import com.syvonix.profile.bean.request.QueryBindCardRequest
import com.syvonix.profile.bean.result.LastPaymentTokenResult
import com.syvonix.profile.bean.result.PaymentTokenResult
import com.syvonix.profile.bean.result.QueryBindCardResult
import com.syvonix.profile.facade.TornefenFacade
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
 * Passes false to BaseRepository, as BusinessProfileRepository does.
 */
class TornefenNoNetworkShowRepository : BaseRepository(false) {
    /**
     * The TornefenFacade proxy is created on first use and reused afterwards.
     */
    private val tornefenFacade by lazy {
        WalletService.getRpcProxy2(TornefenFacade::class.java)
    }

    suspend fun queryBindCardResult(request: QueryBindCardRequest): RpcResponse<QueryBindCardResult> {
        return executeRpc { tornefenFacade.queryBindCardResult(request) }
    }

    suspend fun queryLastPaymentToken(): RpcResponse<LastPaymentTokenResult> {
        // Builds a new, field-less BaseRpcNetworkRequest on each call because this query takes no
        // parameters.
        return executeRpc { tornefenFacade.queryLastPaymentToken(BaseRpcNetworkRequest()) }
    }

    suspend fun queryPaymentTokenList(): RpcResponse<PaymentTokenResult> {
        // Uses the same empty request as queryLastPaymentToken but returns PaymentTokenResult.
        return executeRpc { tornefenFacade.queryPaymentTokenList(BaseRpcNetworkRequest()) }
    }

    /**
     * The response is typed as QueryBindCardResult, the same type that queryBindCardResult
     * returns.
     */
    suspend fun notifyPaymentResult(request: NotifyPaymentRequest): RpcResponse<QueryBindCardResult> {
        return executeRpc { tornefenFacade.notifyPaymentResult(request) }
    }


}
