/*
 * Exposes account-related remote calls as suspend functions. Each method passes its request
 * unchanged to one method of an AccountInfoRpcFacade proxy inside executeRpc and returns the
 * RpcResponse that executeRpc gives back. The proxy is fetched from WalletService on the first
 * call and reused after that, so the methods need no particular call order.
 */
package com.syvonix.home.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.home.bean.request.QueryAccountInfoRequest
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.request.QueryCardEntranceRequest
import com.syvonix.home.bean.request.SetSelectAccountRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.QueryAccountInfoResult
import com.syvonix.home.bean.result.QueryCardEntranceResult
import com.syvonix.home.bean.result.SetSelectAccountResult
import com.syvonix.home.facade.AccountInfoRpcFacade
import com.syvonix.service.WalletService

class AccountInfoRepository : BaseRepository(false) {

    /**
     * This is lazy, so the proxy lookup happens only when a query first runs, not when the
     * repository is built.
     */
    private val rpcFacade: AccountInfoRpcFacade by lazy {
        WalletService.getRpcProxy2(AccountInfoRpcFacade::class.java)
    }

    suspend fun queryAccountInfo(request: QueryAccountInfoRequest): RpcResponse<QueryAccountInfoResult> =
        executeRpc { rpcFacade.queryAccountList(request) }

    suspend fun queryBalance(request: QueryBalanceRequest): RpcResponse<CardBalanceResponse> =
        executeRpc { rpcFacade.queryBalance(request) }

    /**
     * This forwards to the facade's setProfileFlag method, so trace that name on the facade side.
     */
    suspend fun setSelectAccount(request: SetSelectAccountRequest): RpcResponse<SetSelectAccountResult> =
        executeRpc { rpcFacade.setProfileFlag(request) }

    suspend fun queryCardEntranceStatus(request: QueryCardEntranceRequest): RpcResponse<QueryCardEntranceResult> =
        executeRpc { rpcFacade.queryCardEntranceStatus(request) }
}
