/*
 * Groups the PIN-change RPCs behind suspend functions that run facade calls through executeRpc: a
 * public-key fetch, plus consult and final steps for modifying or resetting a PIN. Results handed
 * to the onResultReceived override are passed through a ResultChain holding a
 * LeftCountInterceptor.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.verify.bean.request.GetPublicKeyRpcRequest
import com.syvonix.lib.verify.bean.result.GetPublicKeyRpcResult
import com.syvonix.lib.verify.network.LeftCountInterceptor
import com.syvonix.profile.bean.request.ChangePinRpcRequest
import com.syvonix.profile.bean.result.ChangePinRpcResult
import com.syvonix.profile.facade.ChangePinFacade
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class ResetPinRepository : BaseRepository() {

    private val facade: ChangePinFacade by lazy {
        WalletService.getRpcProxy2(ChangePinFacade::class.java)
    }

    /**
     * A new single-interceptor chain is built for each received result rather than cached, and
     * nothing is returned, so any effect comes from the interceptor itself.
     */
    override fun onResultReceived(result: BaseRpcNetworkResult) {
        ResultChain.Builder()
            .append(LeftCountInterceptor())
            .build()
            .process(result)
    }

    suspend fun fetchPublicKey(request: GetPublicKeyRpcRequest): RpcResponse<GetPublicKeyRpcResult> =
        executeRpc { facade.getPublicKey(request) }

    suspend fun modifyPin(request: ChangePinRpcRequest): RpcResponse<ChangePinRpcResult> =
        executeRpc { facade.modifyPassword(request) }

    /**
     * The Init variants call the facade's consult methods, while modifyPin and resetPin call the
     * final modify and reset methods; all four take ChangePinRpcRequest and return
     * ChangePinRpcResult.
     */
    suspend fun modifyPinInit(request: ChangePinRpcRequest): RpcResponse<ChangePinRpcResult> =
        executeRpc { facade.modifyPasswordConsult(request) }

    suspend fun resetPin(request: ChangePinRpcRequest): RpcResponse<ChangePinRpcResult> =
        executeRpc { facade.resetPassword(request) }

    suspend fun resetPinInit(request: ChangePinRpcRequest): RpcResponse<ChangePinRpcResult> =
        executeRpc { facade.resetPasswordConsult(request) }
}
