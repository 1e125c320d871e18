/*
 * Gives the view model an RpcResponse for the short-URL restore by running the facade call inside
 * the base class's executeRpc.
 */
package com.syvonix.payment

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.payment.request.RestoreOriginalUrlRequest
import com.syvonix.payment.result.RestoreOriginalUrlResult
import com.syvonix.service.WalletService

class PayRepository : BaseRepository() {

    /**
     * Lazy, so the RPC proxy from WalletService is built once per repository, on the first fetch.
     */
    private val facade: PayFacade by lazy { createFacade() }

    suspend fun fetchOriginalUrl(request: RestoreOriginalUrlRequest): RpcResponse<RestoreOriginalUrlResult> {
        return executeRpc {
            facade.restoreOriginalUrl(request)
        }
    }

    private fun createFacade(): PayFacade {
        return WalletService.getRpcProxy2(PayFacade::class.java)
    }
}
