/*
 * Extends BaseRpcNetworkResult with one Long timestamp that starts at 0.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class LastPaymentTokenResult : BaseRpcNetworkResult() {

    var timestamp = 0L
}
