/*
 * Exposes the ETB know-your-customer remote calls as suspend functions. Each function hands one
 * call on a lazily built RPC proxy to the inherited executeRpc and returns its RpcResponse.
 * Results handed to the onResultReceived hook pass through a one-step ResultChain holding a
 * PhoneNoInterceptor. No call order is required, because the proxy is fetched from WalletService
 * on first use.
 */
package com.syvonix.kyc.etb.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.kyc.etb.bean.request.ApplyKycRequest
import com.syvonix.kyc.etb.bean.request.ConsultAccountRequest
import com.syvonix.kyc.etb.bean.request.GetPublicKeyRpcRequest
import com.syvonix.kyc.etb.bean.request.QueryKycInfoRequest
import com.syvonix.kyc.etb.bean.result.ApplyKycResult
import com.syvonix.kyc.etb.bean.result.ConsultAccountResult
import com.syvonix.kyc.etb.bean.result.GetPublicKeyRpcResult
import com.syvonix.kyc.etb.bean.result.KycCacheResult
import com.syvonix.kyc.etb.bean.result.QueryKycInfoResult
import com.syvonix.kyc.etb.facade.EtbRpcFacade
import com.syvonix.kyc.etb.interceptor.PhoneNoInterceptor
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class EtbRepository : BaseRepository() {

    /**
     * Resolved on the first RPC call and reused afterwards, so constructing the repository
     * performs no service lookup.
     */
    private val facade: EtbRpcFacade by lazy { WalletService.getRpcProxy2(EtbRpcFacade::class.java) }

    override fun onResultReceived(result: BaseRpcNetworkResult) {
        // A new chain is built for every result, and PhoneNoInterceptor is its only step on each
        // result this hook receives.
        ResultChain.Builder()
            .append(PhoneNoInterceptor())
            .build()
            .process(result)
    }

    suspend fun fetchPublicKey(request: GetPublicKeyRpcRequest): RpcResponse<GetPublicKeyRpcResult> =
        executeRpc { facade.getPublicKey(request) }

    suspend fun consultAccount(request: ConsultAccountRequest): RpcResponse<ConsultAccountResult> =
        executeRpc { facade.consultAccount(request) }

    suspend fun applyKycByEtb(request: ApplyKycRequest): RpcResponse<ApplyKycResult> =
        executeRpc { facade.applyKyc(request) }

    suspend fun queryKycInfo(request: QueryKycInfoRequest): RpcResponse<QueryKycInfoResult> =
        executeRpc { facade.queryKycInfo(request) }

    suspend fun queryKycInfoAfterRegister(request: QueryKycInfoRequest): RpcResponse<QueryKycInfoResult> =
        executeRpc { facade.queryKycInfoAfterRegister(request) }

    /**
     * The caller passes nothing here; a default-constructed BaseRpcNetworkRequest is sent as the
     * request.
     */
    suspend fun queryKycCache(): RpcResponse<KycCacheResult> =
        executeRpc { facade.queryKycCache(BaseRpcNetworkRequest()) }
}
