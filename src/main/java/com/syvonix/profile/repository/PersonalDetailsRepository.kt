/*
 * Wraps two personal-details RPCs on ProfileRpcFacade as suspend calls through executeRpc. Unlike
 * the payment and Me repositories, it uses BaseRepository's no-argument constructor.
 */
package com.syvonix.profile.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.profile.bean.request.ChangeMobileRpcRequest
import com.syvonix.profile.bean.request.UserSimpleInfoRequest
import com.syvonix.profile.bean.result.ChangeRpcResult
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.facade.ProfileRpcFacade
import com.syvonix.service.WalletService

class PersonalDetailsRepository : BaseRepository() {

    private val facade : ProfileRpcFacade by lazy { createFacade() }

    private fun createFacade() : ProfileRpcFacade {
        return WalletService.getRpcProxy2(ProfileRpcFacade::class.java)
    }

    suspend fun changePhoneInit(request: ChangeMobileRpcRequest): RpcResponse<ChangeRpcResult> {
        return executeRpc {
            // The public name changePhoneInit maps to the facade's changeMobileNoConsult.
            facade.changeMobileNoConsult(request)
        }
    }

    /**
     * This query takes a UserSimpleInfoRequest but returns the same QueryUserInfoResponse type as
     * MeRepository's query, through a different facade.
     */
    suspend fun queryUserInfo(request: UserSimpleInfoRequest) : RpcResponse<QueryUserInfoResponse> {
        return executeRpc {
            facade.queryUserInfo(request)
        }
    }

}
