/*
 * Gathers the card home's remote calls: the card list, per-card and total balances, transactions,
 * merchant and user info, the no-face account verify order, and a profile update. Each suspend
 * method passes its request unchanged to one HomeRpcFacade method wrapped in executeRpc and
 * returns the resulting RpcResponse. None of them inspects or changes the data. The facade proxy
 * comes from WalletService on first use, and all methods of the instance share it.
 */
package com.syvonix.home.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.home.bean.request.GetTransactionListRequest
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.request.QueryCardListRequest
import com.syvonix.home.bean.request.QueryMerchantInfoRequest
import com.syvonix.home.bean.request.QueryNoFaceAccountRequest
import com.syvonix.home.bean.request.QueryTotalBalanceRequest
import com.syvonix.home.bean.request.QueryUserInfoRequest
import com.syvonix.home.bean.request.SetProfileRpcRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.CardListResponse
import com.syvonix.home.bean.result.GetTransactionListResult
import com.syvonix.home.bean.result.QueryMerchantInfoResponse
import com.syvonix.home.bean.result.QueryNoFaceAccountResponse
import com.syvonix.home.bean.result.QueryUserInfoResponse
import com.syvonix.home.bean.result.SetProfileRpcResult
import com.syvonix.home.bean.result.TotalBalanceResponse
import com.syvonix.home.facade.HomeRpcFacade
import com.syvonix.service.WalletService

/**
 * Card home repository.
 */
class HomeRepository : BaseRepository(false) {

    /**
     * This is lazy, so WalletService is consulted only when the first query runs, and the same
     * proxy serves every later call.
     */
    private val rpcFacade by lazy { WalletService.getRpcProxy2(HomeRpcFacade::class.java) }

    /**
     * This is backed by the facade's queryCardAccountList method.
     */
    suspend fun queryCardList(request: QueryCardListRequest): RpcResponse<CardListResponse> =
        executeRpc { rpcFacade.queryCardAccountList(request) }

    /**
     * It uses the same request and response types as AccountInfoRepository.queryBalance but goes
     * through HomeRpcFacade instead of AccountInfoRpcFacade.
     */
    suspend fun queryCardBalance(request: QueryBalanceRequest): RpcResponse<CardBalanceResponse> =
        executeRpc { rpcFacade.queryBalance(request) }

    suspend fun queryTotalBalance(request: QueryTotalBalanceRequest): RpcResponse<TotalBalanceResponse> =
        executeRpc { rpcFacade.queryTotalBalance(request) }

    suspend fun queryTransactionList(request: GetTransactionListRequest): RpcResponse<GetTransactionListResult> =
        executeRpc { rpcFacade.queryTransactionList(request) }

    suspend fun queryMerchantInfo(request: QueryMerchantInfoRequest): RpcResponse<QueryMerchantInfoResponse> =
        executeRpc { rpcFacade.queryMerchantInfo(request) }

    suspend fun queryUserInfo(request: QueryUserInfoRequest): RpcResponse<QueryUserInfoResponse> =
        executeRpc { rpcFacade.queryUserInfo(request) }

    suspend fun queryNoFaceAccountVerifyOrder(request: QueryNoFaceAccountRequest): RpcResponse<QueryNoFaceAccountResponse> =
        executeRpc { rpcFacade.queryNoFaceAccountVerifyOrder(request) }

    /**
     * It is named setProfileFlag here, but it calls the facade's setProfile method with a
     * SetProfileRpcRequest.
     */
    suspend fun setProfileFlag(request: SetProfileRpcRequest): RpcResponse<SetProfileRpcResult> =
        executeRpc { rpcFacade.setProfile(request) }
}
