/*
 * Exposes two promotion-space queries, banner and pop-up, which take the same request and result
 * types. Each passes the request to the RPC facade inside BaseRepository's executeRpc and returns
 * its RpcResponse.
 */
package com.syvonix.home.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.home.bean.request.promotion.QueryPromotionSpaceRequest
import com.syvonix.home.bean.result.promotion.QueryPromotionSpaceResult
import com.syvonix.home.facade.PromotionRpcFacade
import com.syvonix.service.WalletService

class PromotionRepository : BaseRepository(false) {
    /**
     * The proxy is obtained from WalletService on first use and reused by both queries.
     */
    private val promotionFacade: PromotionRpcFacade by lazy {
        WalletService.getRpcProxy2(PromotionRpcFacade::class.java)
    }

    suspend fun queryBannerSpace(queryPromotionSpaceRequest: QueryPromotionSpaceRequest): RpcResponse<QueryPromotionSpaceResult> {
        return executeRpc {
            promotionFacade.queryBannerSpace(queryPromotionSpaceRequest)
        }
    }

    suspend fun queryPopUpSpace(queryPromotionSpaceRequest: QueryPromotionSpaceRequest): RpcResponse<QueryPromotionSpaceResult> {
        return executeRpc {
            promotionFacade.queryPopUpSpace(queryPromotionSpaceRequest)
        }
    }


}
