/*
 * Wraps two MeRpcFacade calls, setting a profile flag and querying merchant info. Each runs as a
 * suspend function through BaseRepository.executeRpc and returns the call's RpcResponse.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.request.SetProfileRpcRequest
import com.syvonix.profile.bean.result.QueryMerchantInfoResponse
import com.syvonix.profile.bean.result.SetProfileRpcResult
import com.syvonix.profile.facade.MeRpcFacade
import com.syvonix.service.WalletService

/**
 * Passes false to BaseRepository, as the Tornefen repository does. ChangePhoneRepository uses the
 * default instead.
 */
class BusinessProfileRepository : BaseRepository(false) {

    /**
     * The RPC proxy is created on the first call and reused by both methods.
     */
    private val profileRpcFacade by lazy {
        WalletService.getRpcProxy2(MeRpcFacade::class.java)
    }

    /**
     * Sends the request to setProfileFlag unchanged.
     */
    suspend fun setProfile(request: SetProfileRpcRequest): RpcResponse<SetProfileRpcResult> {
        return executeRpc { profileRpcFacade.setProfileFlag(request) }
    }

    suspend fun queryMerchantInfo(request: QueryMerchantInfoRequest): RpcResponse<QueryMerchantInfoResponse> {
        return executeRpc { profileRpcFacade.queryMerchantInfo(request) }
    }

}
