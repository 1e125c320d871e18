/*
 * Wraps the login, logout and profile-flag RPCs as suspend calls, each run through the inherited
 * executeRpc and returned as an RpcResponse. The facade proxy is created lazily on the first call.
 * Every received result passes through a ResultChain holding a LeftCountInterceptor. The
 * constructor flag goes straight to BaseRepository to control network toasts.
 */
package com.syvonix.onboarding.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.chain.ResultChain
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.onboarding.bean.request.LoginRpcRequest
import com.syvonix.onboarding.bean.request.LogoutRpcRequest
import com.syvonix.onboarding.bean.request.SetProfileRpcRequest
import com.syvonix.onboarding.bean.result.LoginRpcResult
import com.syvonix.onboarding.bean.result.LogoutRpcResult
import com.syvonix.onboarding.bean.result.SetProfileRpcResult
import com.syvonix.onboarding.facade.LoginRpcFacade
import com.syvonix.onboarding.interceptor.LeftCountInterceptor
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class LoginRepository(
    showNetworkToast: Boolean = true
) : BaseRepository(showNetworkToast) {

    private val facade: LoginRpcFacade by lazy {
        createFacade()
    }

    private companion object {
        fun createFacade(): LoginRpcFacade {
            return WalletService.getRpcProxy2(LoginRpcFacade::class.java)
        }
    }

    /**
     * A new chain and interceptor are built for every result, so no interceptor instance state
     * carries over between calls.
     */
    override fun onResultReceived(result: BaseRpcNetworkResult) {
        val chain = ResultChain.Builder()
            .append(LeftCountInterceptor())
            .build()
        chain.process(result)
    }

    suspend fun login(request: LoginRpcRequest): RpcResponse<LoginRpcResult> {
        return executeRpc {
            facade.login(request)
        }
    }

    suspend fun logout(request: LogoutRpcRequest): RpcResponse<LogoutRpcResult> {
        return executeRpc {
            facade.logout(request)
        }
    }

    /**
     * This calls the facade's setProfileFlag method, which has a longer name than this one.
     */
    suspend fun setProfile(request: SetProfileRpcRequest): RpcResponse<SetProfileRpcResult> {
        return executeRpc {
            facade.setProfileFlag(request)
        }
    }
}
