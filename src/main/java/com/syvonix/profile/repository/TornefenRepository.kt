/*
 * Wraps a single card-binding RPC on TornefenFacade. The proxy comes lazily from WalletService,
 * and the call goes through the inherited executeRpc.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.BindCardRequest
import com.syvonix.profile.bean.result.BindCardRpcResult
import com.syvonix.profile.facade.TornefenFacade
import com.syvonix.service.WalletService

class TornefenRepository: BaseRepository() {

    private val facade : TornefenFacade by lazy { createFacade() }

    private fun createFacade() : TornefenFacade {
        return WalletService.getRpcProxy2(TornefenFacade::class.java)
    }

    suspend fun bindCard(request: BindCardRequest): RpcResponse<BindCardRpcResult> {
        return executeRpc {
            // The BindCardRequest is passed through unchanged.
            facade.bindCard(request)
        }
    }
}
