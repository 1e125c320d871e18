/*
 * Carries the list of payment options returned by a preference query; the list is null until it is
 * filled.
 */
package com.syvonix.profile.bean.result

import com.syvonix.profile.bean.PaymentOption
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class QueryPaymentPreferenceResult : BaseRpcNetworkResult() {
    var options: List<PaymentOption>? = null
}
