/*
 * Fetches a session token by sending the request through a wallet RPC facade, wrapped in
 * BaseRepository's executeRpc, and returns the RpcResponse.
 */
package com.syvonix.lib.verify.network

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.verify.bean.request.SessionTokenRequest
import com.syvonix.lib.verify.bean.result.SessionTokenResult
import com.syvonix.service.WalletService

class SessionTokenRepository : BaseRepository() {

    /**
     * The proxy is created from WalletService on first access and reused afterwards.
     */
    private val facade: SessionTokenRpcFacade by lazy { WalletService.getRpcProxy2(SessionTokenRpcFacade::class.java) }

    suspend fun getSessionToken(request: SessionTokenRequest): RpcResponse<SessionTokenResult> = executeRpc {
        facade.querySessionToken(request)
    }

}
