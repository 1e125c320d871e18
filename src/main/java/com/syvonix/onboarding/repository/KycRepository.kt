/*
 * Exposes one suspend call that fetches the latest KYC order through a KycRpcFacade proxy, with
 * BaseRepository's executeRpc wrapping the call into an RpcResponse.
 */
package com.syvonix.onboarding.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.onboarding.bean.request.QueryLatestKycRequest
import com.syvonix.onboarding.bean.result.QueryLatestKycResult
import com.syvonix.onboarding.facade.KycRpcFacade
import com.syvonix.service.WalletService

class KycRepository : BaseRepository() {

    /**
     * The proxy is built on first use, so none is created until a query runs.
     */
    private val facade: KycRpcFacade by lazy {
        createFacade()
    }

    private companion object {

        fun createFacade(): KycRpcFacade {
            return WalletService.getRpcProxy2(KycRpcFacade::class.java)
        }

    }

    suspend fun queryLatestKycOrder(request: QueryLatestKycRequest): RpcResponse<QueryLatestKycResult> {
        return executeRpc {
            facade.queryLatestKyc(request)
        }
    }


}
