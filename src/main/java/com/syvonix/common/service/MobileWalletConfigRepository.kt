/*
 * Exposes two suspend queries against the mobile wallet config RPC facade, each returning an
 * RpcResponse. The facade proxy is fetched from WalletService on first use and reused for later
 * calls. Every query passes its facade call through the inherited executeRpc.
 */
package com.syvonix.common.service

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.common.bean.request.AppSwitchRequest
import com.syvonix.common.bean.result.AppSwitchResult
import com.syvonix.common.bean.result.WhiteListResult
import com.syvonix.common.facade.MobileWalletConfigRPCFacade
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class MobileWalletConfigRepository : BaseRepository(){

    companion object {
        private fun createRpcFacade(): MobileWalletConfigRPCFacade {
            return WalletService.getRpcProxy2(MobileWalletConfigRPCFacade::class.java)
        }
    }

    /**
     * The proxy is created on the first query, not when the repository is constructed.
     */
    private val rpcFacade: MobileWalletConfigRPCFacade by lazy {
        createRpcFacade()
    }


    suspend fun queryAppSwitch(request: AppSwitchRequest): RpcResponse<AppSwitchResult> {
       return executeRpc {
           rpcFacade.queryAppSwitch(request)
       }
    }

    suspend fun queryWhiteListApi(): RpcResponse<WhiteListResult> {
        return executeRpc {
            // The whitelist query takes no caller input, so a freshly built base request is sent.
            rpcFacade.queryApiWhiteList(BaseRpcNetworkRequest())
        }
    }
}
