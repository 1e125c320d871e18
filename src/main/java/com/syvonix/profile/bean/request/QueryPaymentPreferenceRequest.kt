/*
 * Payment preference request where needNonQiCard starts true unless a caller clears it.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
Query Payment Preference
 */
class QueryPaymentPreferenceRequest : BaseRpcNetworkRequest() {

    var needNonQiCard: Boolean = true
}
