/*
 * Extends the base RPC result with a nullable count that stays null until set.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class UpdateBiometricSwitchResult : BaseRpcNetworkResult() {
    var leftCount: Int? = null
}
