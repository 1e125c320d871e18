/*
 * Exposes two KYC RPC operations as suspend calls: applying for KYC and running document OCR. Both
 * use one lazily created facade proxy. Both are wrapped in executeRpc, so callers get an
 * RpcResponse rather than the facade's raw result.
 */
package com.syvonix.lib.jsapi.kyc.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.jsapi.kyc.bean.request.ApplyKycRequest
import com.syvonix.lib.jsapi.kyc.bean.request.DocumentOcrRequest
import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult
import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult
import com.syvonix.lib.jsapi.kyc.facade.KycRpcFacade
import com.syvonix.service.WalletService

class KycRepository : BaseRepository() {
    /**
     * Created once per repository instance, when one of the two calls first uses it.
     */
    private val facade: KycRpcFacade by lazy {
        WalletService.getRpcProxy2(KycRpcFacade::class.java)
    }

    suspend fun applyKyc(request: ApplyKycRequest): RpcResponse<ApplyKycResult> {
        return executeRpc {
            facade.applyKyc(request)
        }
    }

    /**
     * Same wrapping as applyKyc; only the request type, the result type and the facade method
     * differ.
     */
    suspend fun documentOcr(request: DocumentOcrRequest): RpcResponse<DocumentOrcResult> {
        return executeRpc {
            facade.documentOcr(request)
        }
    }
}
