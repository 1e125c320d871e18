/*
 * Wraps the map RPC facade so that each query runs through the base repository's executeRpc and
 * comes back as an RpcResponse rather than a raw result. All four public methods share one facade
 * proxy, which WalletService creates the first time any of them runs. Each method is a suspend
 * function, so callers must invoke it from a coroutine.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.jsapi.map.bean.AgentListResult
import com.syvonix.lib.jsapi.map.bean.AgentQueryRequest
import com.syvonix.lib.jsapi.map.bean.QiAgentListResult
import com.syvonix.lib.jsapi.map.bean.QiAgentQueryRequest
import com.syvonix.lib.jsapi.map.bean.QueryUserGeocodeRequest
import com.syvonix.lib.jsapi.map.bean.QueryUserGeocodeResponse
import com.syvonix.lib.jsapi.map.bean.UpdateMerchantLocationRequest
import com.syvonix.lib.jsapi.map.bean.UpdateMerchantLocationResp
import com.syvonix.service.WalletService

class MapRepository : BaseRepository(false) {

    // 使用 lazy 初始化 facade
    private val facade: MapRpcFacade by lazy {
        // Built on first access, so no proxy is obtained until a query actually runs.
        createFacade()
    }

    /**
     * 查询代理商列表
     */
    suspend fun queryAgentListNear(
        request: QiAgentQueryRequest
    ): RpcResponse<QiAgentListResult> {
        // The nearby-agent query goes to the facade's queryMerchantListNear operation.
        return executeRpc { facade.queryMerchantListNear(request) }
    }

    suspend fun queryGeocode(
        request: QueryUserGeocodeRequest
    ): RpcResponse<QueryUserGeocodeResponse> {
        return executeRpc { facade.queryGeocode(request) }
    }

    /**
     * 查询代理商
     */
    suspend fun queryMerchants(
        request: AgentQueryRequest
    ): RpcResponse<AgentListResult> {
        // Sent as the facade's queryDetail operation, which returns a list result.
        return executeRpc { facade.queryDetail(request) }
    }

    suspend fun updateMerchantLocation(request: UpdateMerchantLocationRequest): RpcResponse<UpdateMerchantLocationResp> {
        return executeRpc { facade.updateMerchantLocation(request) }
    }

    companion object {
        /**
         * 创建 facade 实例
         */
        private fun createFacade(): MapRpcFacade {
            return WalletService.getRpcProxy2(MapRpcFacade::class.java)
        }
    }
}
