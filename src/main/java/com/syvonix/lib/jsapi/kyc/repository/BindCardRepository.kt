/*
 * Sends bind-card-by-account requests to the wallet RPC layer. The facade proxy is created lazily
 * on first use, and each call goes through the base repository's executeRpc, which returns an
 * RpcResponse.
 */
package com.syvonix.lib.jsapi.kyc.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.jsapi.kyc.bean.request.BindCardByAccountRequest
import com.syvonix.lib.jsapi.kyc.bean.result.BindCardByAccountResponse
import com.syvonix.lib.jsapi.kyc.facade.BindCardRpcFacade
import com.syvonix.service.WalletService

class BindCardRepository : BaseRepository() {
    /**
     * Lazy, so the proxy is looked up on the first bind call rather than when the repository is
     * built.
     */
    private val facade: BindCardRpcFacade by lazy {
        WalletService.getRpcProxy2(BindCardRpcFacade::class.java)
    }

    suspend fun bindCardByAccount(request: BindCardByAccountRequest): RpcResponse<BindCardByAccountResponse> {
        return executeRpc {
            facade.bindCardByAccount(request)
        }
    }
}
