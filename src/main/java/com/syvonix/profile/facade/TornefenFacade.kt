/*
 * Declares signed RPC calls for card binding and payment tokens. Binding is requested with
 * bindCard, and its result is read separately through queryBindCardResult. The token queries need
 * no fields beyond the base network request. Each annotation maps a method to an operation type,
 * and the framework performs the signature check. One operation lies in the payments namespace
 * instead of the card namespace.
 */
package com.syvonix.profile.facade

import com.syvonix.profile.bean.request.BindCardRequest
import com.syvonix.profile.bean.request.NotifyPaymentRequest
import com.syvonix.profile.bean.request.QueryBindCardRequest
import com.syvonix.profile.bean.result.BindCardRpcResult
import com.syvonix.profile.bean.result.LastPaymentTokenResult
import com.syvonix.profile.bean.result.NotifyPaymentResult
import com.syvonix.profile.bean.result.PaymentTokenResult
import com.syvonix.profile.bean.result.QueryBindCardResult
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface TornefenFacade {

    @SignCheck
    @OperationType("ap.mobile.card.bindCard")
    fun bindCard(any: BindCardRequest): BindCardRpcResult

    /**
     * Binding results are fetched with a separate request type rather than being returned in full
     * by bindCard.
     */
    @SignCheck
    @OperationType("ap.mobile.card.queryBindCardResult")
    fun queryBindCardResult(any: QueryBindCardRequest): QueryBindCardResult

    /**
     * Takes the plain base request because no query fields beyond the base ones are sent.
     */
    @SignCheck
    @OperationType("ap.mobile.card.queryLastPaymentToken")
    fun queryLastPaymentToken(any: BaseRpcNetworkRequest): LastPaymentTokenResult

    /**
     * The only operation in this interface under the payments namespace rather than card.
     */
    @SignCheck
    @OperationType("ap.mobile.payments.notifyPaymentResult")
    fun notifyPaymentResult(any: NotifyPaymentRequest): NotifyPaymentResult

    /**
     * Shares the base request type with queryLastPaymentToken but returns a PaymentTokenResult.
     */
    @SignCheck
    @OperationType("ap.mobile.card.queryPaymentTokenList")
    fun queryPaymentTokenList(any: BaseRpcNetworkRequest): PaymentTokenResult

}
