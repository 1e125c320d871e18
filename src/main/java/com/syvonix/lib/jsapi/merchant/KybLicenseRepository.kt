/*
 * Runs KYB file download and upload through the RPC facade, wrapping each call in executeRpc so
 * callers get an RpcResponse from a suspend function. The facade proxy is built on first use and
 * reused afterwards.
 */
package com.syvonix.lib.jsapi.merchant

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.jsapi.merchant.entity.DownloadKybFileRequest
import com.syvonix.lib.jsapi.merchant.entity.DownloadKybFileResult
import com.syvonix.lib.jsapi.merchant.entity.UploadKybFileRequest
import com.syvonix.lib.jsapi.merchant.entity.UploadKybFileResult
import com.syvonix.service.WalletService

class KybLicenseRepository : BaseRepository(false) {
    /**
     * lazy defers getRpcProxy2 until the first call and, in its default synchronized mode, creates
     * the proxy only once even if two coroutines race.
     */
    private val rpcFacadeLazy: KybFileRpcFacade by lazy {
        WalletService.getRpcProxy2(KybFileRpcFacade::class.java)
    }

    private fun getRpcFacade(): KybFileRpcFacade {
        return rpcFacadeLazy
    }

    /**
     * Its result may be null, so callers must check it.
     */
    suspend fun downloadKybFile(request: DownloadKybFileRequest): RpcResponse<DownloadKybFileResult> {
        return executeRpc {
            getRpcFacade().downloadKybFile(request)
        }
    }

    /**
     * Same flow as downloadKybFile, for the upload operation.
     */
    suspend fun uploadKybFile(request: UploadKybFileRequest): RpcResponse<UploadKybFileResult> {
        return executeRpc {
            getRpcFacade().uploadKybFile(request)
        }
    }
}
