/*
 * Extends the base RPC result with a single nullable dfpType field.
 */
package com.syvonix.common.utils

import androidx.annotation.Keep
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

@Keep
class DfpConsultResponse : BaseRpcNetworkResult() {
    var dfpType: String? = null
}
