/*
 * Exposes one suspending QR-code query that hands its request to the profile RPC facade through
 * executeRpc, on a BaseRepository built with false instead of its default argument.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.QueryQrCodeRequest
import com.syvonix.profile.bean.result.QueryQrCodeResult
import com.syvonix.profile.facade.ProfileRpcFacade
import com.syvonix.service.WalletService

class ProfileDetailsNoToastRepository : BaseRepository(false) {

    /**
     * The proxy is looked up only on first use.
     */
    private val facade: ProfileRpcFacade by lazy {
        WalletService.getRpcProxy2(ProfileRpcFacade::class.java)
    }

    suspend fun queryQrCode(request: QueryQrCodeRequest): RpcResponse<QueryQrCodeResult> =
        executeRpc { facade.queryQrCode(request) }
}
