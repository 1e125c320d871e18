/*
 * Declares the logout RPC: logout sends a BaseRpcNetworkRequest as operation
 * ap.mobile.user.logout, annotated with SignCheck, and returns its result.
 */
package com.syvonix.lib.jsapi.logout

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface LogoutRpcFacade {
    @OperationType("ap.mobile.user.logout")
    @SignCheck
    fun logout(request: BaseRpcNetworkRequest): BaseRpcNetworkResult
}
