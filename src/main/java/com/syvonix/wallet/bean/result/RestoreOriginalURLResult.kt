package com.syvonix.wallet.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * The original URL behind a short link; traceId comes with the base result.
 */
class RestoreOriginalURLResult : BaseRpcNetworkResult() {
    var originalUrl: String? = null
}
