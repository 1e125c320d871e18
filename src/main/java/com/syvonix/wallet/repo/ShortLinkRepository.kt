/*
 * Restores the original URL behind a short link through an RPC facade. The call runs inside the
 * base repository's executeRpc, so results come back as an RpcResponse and network errors raise a
 * throttled toast.
 */
package com.syvonix.wallet.repo

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.utils.ToastUtil
import com.syvonix.service.WalletService
import com.syvonix.wallet.bean.result.RestoreOriginalURLRequest
import com.syvonix.wallet.bean.result.RestoreOriginalURLResult
import com.syvonix.wallet.facade.ShortLinkFacade

internal class ShortLinkRepository : BaseRepository() {
    /**
     * Built lazily, so the RPC proxy is created only when the first restore request runs.
     */
    private val facade by lazy {
        WalletService.getRpcProxy2(ShortLinkFacade::class.java)
    }

    override fun showNetworkErrorToast() {
        ToastUtil.showNetworkErrorThrottled()
    }

    suspend fun restoreOriginalURL(request: RestoreOriginalURLRequest): RpcResponse<RestoreOriginalURLResult> = executeRpc {
        facade.restoreOriginalUrl(request)
    }
}
