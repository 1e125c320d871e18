/*
 * Declares signed RPC calls for reading and changing the user's payment preference and for
 * removing a card. Each method's annotation supplies its operation type string, and the framework
 * adds the signature check. The query and modify calls use separate request and result types under
 * the preference namespace.
 */
package com.syvonix.profile.facade

import com.syvonix.profile.bean.request.ModifyPaymentPreferenceRequest
import com.syvonix.profile.bean.request.QueryPaymentPreferenceRequest
import com.syvonix.profile.bean.request.RemoveCardRequest
import com.syvonix.profile.bean.result.ModifyPaymentPreferenceResult
import com.syvonix.profile.bean.result.QueryPaymentPreferenceResult
import com.syvonix.profile.bean.result.RemoveCardRpcResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface PaymentRpcFacade {
    /**
     * Modify and query each have their own request and result types, so the two calls do not share
     * a request object.
     */
    @SignCheck
    @OperationType("ap.mobile.user.preference.modifyPaymentPreference")
    fun modifyPaymentPreference(request: ModifyPaymentPreferenceRequest): ModifyPaymentPreferenceResult

    @SignCheck
    @OperationType("ap.mobile.user.preference.queryPaymentPreference")
    fun queryPaymentPreference(request: QueryPaymentPreferenceRequest): QueryPaymentPreferenceResult

    /**
     * removeCard is in the card namespace shared with TornefenFacade, not the preference namespace.
     */
    @SignCheck
    @OperationType("ap.mobile.card.removeCard")
    fun removeCard(any: RemoveCardRequest): RemoveCardRpcResult
}
