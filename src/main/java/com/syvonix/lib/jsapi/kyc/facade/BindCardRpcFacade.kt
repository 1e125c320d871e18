/*
 * Declares the signed RPC for binding a card by account, routed by its operation type string and
 * mapping a request bean to a response bean.
 */
package com.syvonix.lib.jsapi.kyc.facade

import com.syvonix.lib.jsapi.kyc.bean.request.BindCardByAccountRequest
import com.syvonix.lib.jsapi.kyc.bean.result.BindCardByAccountResponse
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface BindCardRpcFacade {

    @SignCheck
    @OperationType("ap.mobile.card.bindCardByAccount")
    fun bindCardByAccount(request: BindCardByAccountRequest): BindCardByAccountResponse
}
