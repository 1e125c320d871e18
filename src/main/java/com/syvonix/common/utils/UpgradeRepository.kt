/*
 * Wraps an UpgradeFacade RPC proxy, created lazily through WalletService, and runs its upgrade
 * query through executeRpc, returning the RpcResponse.
 */
package com.syvonix.common.utils

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class UpgradeRepository : BaseRepository(false)  {

    private val facade by lazy {
        createFacade()
    }

    /**
     * Call from a coroutine; UpgradeHandler does so on Dispatchers.IO.
     */
    suspend fun fetchUpgradeInfo(params: BaseRpcNetworkRequest): RpcResponse<UpgradeInfoResponse> {
        return executeRpc { facade.queryUpgradeInfo(params) }
    }

    companion object{
        private fun createFacade()= WalletService.getRpcProxy2(UpgradeFacade::class.java)
    }

}
