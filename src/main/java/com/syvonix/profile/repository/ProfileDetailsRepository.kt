/*
 * Wraps five profile RPC calls as suspend functions: QR generation, merchant and user info lookup,
 * and merchant and user profile updates. Each one passes its request unchanged to the lazily
 * created facade inside executeRpc and returns that call's RpcResponse, so no mapping or
 * validation happens here.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.EncodeRequest
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.request.UpdateMerchantProfileRequest
import com.syvonix.profile.bean.request.UpdateUserInfoRequest
import com.syvonix.profile.bean.request.UserSimpleInfoRequest
import com.syvonix.profile.bean.result.EncodeResult
import com.syvonix.profile.bean.result.QueryMerchantInfoResponse
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.bean.result.UpdateMerchantProfileResult
import com.syvonix.profile.bean.result.UpdateUserInfoResult
import com.syvonix.profile.facade.ProfileRpcFacade
import com.syvonix.service.WalletService

/**
 * Uses BaseRepository's default constructor argument, unlike ProfileDetailsNoToastRepository,
 * which passes false.
 */
class ProfileDetailsRepository : BaseRepository() {

    /**
     * Created once per repository on first access through Kotlin's synchronized lazy, so
     * constructing the repository performs no proxy lookup.
     */
    private val facade: ProfileRpcFacade by lazy {
        WalletService.getRpcProxy2(ProfileRpcFacade::class.java)
    }

    suspend fun generateQr(request: EncodeRequest): RpcResponse<EncodeResult> =
        executeRpc { facade.generateQr(request) }

    suspend fun queryMerchantInfo(request: QueryMerchantInfoRequest): RpcResponse<QueryMerchantInfoResponse> =
        executeRpc { facade.queryMerchantInfo(request) }

    suspend fun queryUserInfo(request: UserSimpleInfoRequest): RpcResponse<QueryUserInfoResponse> =
        executeRpc { facade.queryUserInfo(request) }

    /**
     * Request and result types differ per call, and executeRpc returns an RpcResponse typed by
     * whatever the facade call yields.
     */
    suspend fun updateMerchantProfile(request: UpdateMerchantProfileRequest): RpcResponse<UpdateMerchantProfileResult> =
        executeRpc { facade.updateMerchantProfile(request) }

    suspend fun updateUserInfo(request: UpdateUserInfoRequest): RpcResponse<UpdateUserInfoResult> =
        executeRpc { facade.updateUserInfo(request) }
}
