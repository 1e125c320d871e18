/*
 * Makes the auth-code apply and auth-consult RPC calls. Both go through one facade proxy, which is
 * obtained from WalletService on first use, and each call is wrapped in executeRpc.
 */
package com.syvonix.lib.jsapi.signContract.network

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.lib.jsapi.acl.model.AuthCodeFacade
import com.syvonix.lib.jsapi.acl.model.AuthCodeRequest
import com.syvonix.lib.jsapi.acl.model.AuthCodeResult
import com.syvonix.lib.jsapi.acl.model.AuthConsultRequest
import com.syvonix.lib.jsapi.acl.model.AuthConsultResult
import com.syvonix.service.WalletService

class SignContractRepository : BaseRepository(false) {
    /**
     * The lazy delegate creates the proxy once, on the first RPC, rather than when the repository
     * is constructed.
     */
    private val facade = lazy { createFacade() }

    suspend fun applyAuthCode(request: AuthCodeRequest) = executeRpc<AuthCodeResult> { facade.value.oauthAuthCodeApply(request) }

    suspend fun consultAuth(request: AuthConsultRequest) = executeRpc<AuthConsultResult> { facade.value.oauthAuthConsult(request) }

    private companion object {
        fun createFacade() = WalletService.getRpcProxy2(AuthCodeFacade::class.java)
    }
}
