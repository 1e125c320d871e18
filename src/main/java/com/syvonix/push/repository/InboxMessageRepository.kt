package com.syvonix.push.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.push.bean.request.LetterQueryRpcRequest
import com.syvonix.push.bean.result.LetterQueryRpcResult
import com.syvonix.push.facade.InboxMessageFacade
import com.syvonix.service.WalletService

class InboxMessageRepository : BaseRepository(false) {

    /**
     * Proxy is built on first access rather than at construction, then reused for every query.
     */
    val facade: InboxMessageFacade by lazy { createFacade() }

    private fun createFacade(): InboxMessageFacade =
        WalletService.getRpcProxy2(InboxMessageFacade::class.java)

    /**
     * Failures come back inside the RpcResponse.
     */
    suspend fun queryInboxList(
        request: LetterQueryRpcRequest
    ): RpcResponse<LetterQueryRpcResult> = executeRpc { facade.queryList(request) }
}
