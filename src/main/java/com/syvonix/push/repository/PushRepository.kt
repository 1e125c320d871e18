package com.syvonix.push.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.push.bean.request.BindAppRequest
import com.syvonix.push.bean.request.ReportDeviceRequest
import com.syvonix.push.bean.request.UnbindAppRequest
import com.syvonix.service.push.model.BindAppResult
import com.syvonix.service.push.model.ReportDeviceResult
import com.syvonix.service.push.model.UnbindAppResult
import com.syvonix.push.facade.PushFacade
import com.syvonix.service.WalletService

class PushRepository : BaseRepository(false) {

    /**
     * Created on first call and shared by all three methods.
     */
    val facade: PushFacade by lazy { createFacade() }

    private fun createFacade(): PushFacade = WalletService.getRpcProxy2(PushFacade::class.java)

    /**
     * Each method runs its facade call through executeRpc, so callers read success or an RPC
     * exception from the returned RpcResponse.
     */
    suspend fun bindApp(request: BindAppRequest): RpcResponse<BindAppResult> {
        return executeRpc {
            facade.bindApp(request)
        }
    }

    suspend fun reportDevice(request: ReportDeviceRequest): RpcResponse<ReportDeviceResult> {
        return executeRpc {
            facade.reportDevice(request)
        }
    }

    suspend fun unbindApp(request: UnbindAppRequest): RpcResponse<UnbindAppResult> {
        return executeRpc {
            facade.unbindApp(request)
        }
    }

}
