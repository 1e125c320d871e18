/*
 * Wraps the migration RPC facade in suspend functions that run through the inherited executeRpc.
 * It uses the same lazily fetched proxy and PhoneNoInterceptor result chain as the ETB repository.
 */
package com.syvonix.kyc.etb.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.kyc.etb.bean.request.ApplyMigrationRequest
import com.syvonix.kyc.etb.bean.request.QueryMigrationListRequest
import com.syvonix.kyc.etb.bean.result.ApplyMigrationResult
import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult
import com.syvonix.kyc.etb.facade.MigrationRpcFacade
import com.syvonix.kyc.etb.interceptor.PhoneNoInterceptor
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class MigrationRepository : BaseRepository() {

    private val facade: MigrationRpcFacade by lazy { WalletService.getRpcProxy2(MigrationRpcFacade::class.java) }

    /**
     * Rebuilt per result, this chain runs PhoneNoInterceptor as its single step on each result
     * this hook receives.
     */
    override fun onResultReceived(result: BaseRpcNetworkResult) {
        ResultChain.Builder()
            .append(PhoneNoInterceptor())
            .build()
            .process(result)
    }

    /**
     * Forwards to the facade's applyMigration call and returns its result wrapped in an
     * RpcResponse.
     */
    suspend fun queryApplyMigration(request: ApplyMigrationRequest): RpcResponse<ApplyMigrationResult> =
        executeRpc { facade.applyMigration(request) }

    suspend fun queryMigrationList(request: QueryMigrationListRequest): RpcResponse<QueryMigrationListResult> =
        executeRpc { facade.queryMigrationResult(request) }
}
