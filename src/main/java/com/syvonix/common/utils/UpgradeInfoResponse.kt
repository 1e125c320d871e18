/*
 * RPC result carrying the plain and forced upgrade info strings.
 */
package com.syvonix.common.utils

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class UpgradeInfoResponse : BaseRpcNetworkResult() {
    var upgradeInfo: String? = ""
    var forceUpgradeInfo: String? = ""
}
