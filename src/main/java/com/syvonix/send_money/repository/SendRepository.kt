/*
 * Repository for the send-money flow that passes requests to the wallet RPC facade. Each suspend
 * method hands its request to one SendFacade call, wrapped in a lambda for executeRpc from
 * BaseRepository, and returns the RpcResponse that executeRpc produces.
 */
package com.syvonix.send_money.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.send_money.bean.request.QueryFrequentContactsRequest
import com.syvonix.send_money.bean.request.QueryUserListRequest
import com.syvonix.send_money.bean.request.RecentTransferRequest
import com.syvonix.send_money.bean.request.TransferParticipantRequest
import com.syvonix.send_money.bean.result.CheckResult
import com.syvonix.send_money.bean.result.GetUserListResult
import com.syvonix.send_money.bean.result.QueryFrequentContactsResult
import com.syvonix.send_money.bean.result.RecentTransferResult
import com.syvonix.send_money.facade.SendFacade
import com.syvonix.service.WalletService

class SendRepository: BaseRepository() {

    /**
     * The proxy is created lazily on first use, so WalletService is asked for it only once per
     * repository instance.
     */
    private val facade: SendFacade by lazy { WalletService.getRpcProxy2(SendFacade::class.java) }

    /**
     * 转账前校验参与方
     */
    suspend fun preCheck(request: TransferParticipantRequest): RpcResponse<CheckResult> {
        // The facade call is passed as a lambda, so executeRpc controls when it runs and how its
        // result or failure is wrapped.
        return executeRpc {  facade.checkTransfer(request) }
    }

    /**
     * 查询经常联系人列表
     */
    suspend fun queryFrequentContacts(request: QueryFrequentContactsRequest): RpcResponse<QueryFrequentContactsResult> {
        return executeRpc {  facade.queryFrequentContacts(request) }
    }

    /**
     * 查询最近转账记录
     */
    suspend fun queryRecentTransfer(request: RecentTransferRequest): RpcResponse<RecentTransferResult>{
        return executeRpc {  facade.queryRecentTransfers(request) }
    }

    /**
     * 查询用户列表
     */
    suspend fun queryUserList(request: QueryUserListRequest): RpcResponse<GetUserListResult>{
        return executeRpc {  facade.queryUserList(request) }
    }
}
