/*
 * Declares two RPC operations, each marked with SignCheck and bound to a service operation by its
 * OperationType name. One sends a bare base request and returns an API whitelist result. The other
 * sends an AppSwitchRequest and returns an app switch result.
 */
package com.syvonix.common.facade

import com.syvonix.common.bean.request.AppSwitchRequest
import com.syvonix.common.bean.result.AppSwitchResult
import com.syvonix.common.bean.result.WhiteListResult
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface MobileWalletConfigRPCFacade {
    @SignCheck
    @OperationType("ap.mobile.security.queryApiWhiteList")
    fun queryApiWhiteList(baseRpcNetworkRequest: BaseRpcNetworkRequest): WhiteListResult

    @SignCheck
    @OperationType("ap.mobile.app.queryAppSwitch")
    fun queryAppSwitch(request: AppSwitchRequest): AppSwitchResult
}
