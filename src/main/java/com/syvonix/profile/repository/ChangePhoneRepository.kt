/*
 * Exposes the phone-change RPCs on ProfileRpcFacade: checking a new mobile number and changing it.
 * Each is a suspend function that passes its request through BaseRepository.executeRpc and returns
 * the RpcResponse.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.ChangeMobileRpcRequest
import com.syvonix.profile.bean.request.CheckNewMobileNoRequest
import com.syvonix.profile.bean.result.ChangeMobileRpcResult
import com.syvonix.profile.bean.result.CheckNewMobileNoResult
import com.syvonix.profile.facade.ProfileRpcFacade
import com.syvonix.service.WalletService

/**
 * Uses BaseRepository's default constructor argument, unlike the two repositories that pass false.
 */
class ChangePhoneRepository : BaseRepository() {
    /**
     * Built lazily on the first RPC and shared by both methods.
     */
    private val profileRpcFacade by lazy {
        WalletService.getRpcProxy2(ProfileRpcFacade::class.java)
    }

    suspend fun changePhone(request: ChangeMobileRpcRequest): RpcResponse<ChangeMobileRpcResult> {
        return executeRpc { profileRpcFacade.changeMobileNo(request) }
    }

    suspend fun checkNewMobileNo(request: CheckNewMobileNoRequest): RpcResponse<CheckNewMobileNoResult> {
        return executeRpc { profileRpcFacade.checkNewMobileNo(request) }
    }



}
